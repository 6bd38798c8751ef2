package app.core;

/**
 * The loaders of one screen by id, kept in the screen's view model store so that they outlive a
 * configuration change.
 */
public final class LoaderStore extends ResourceHolder {
    public static final ServiceProvider FACTORY = new ServiceProvider() {
        @Override
        public ResourceHolder getService(Class cls) {
            return new LoaderStore();
        }

        @Override
        public ResourceHolder getServiceWith(Class cls, DefaultExtras extras) {
            return getService(cls);
        }
    };

    public final IntObjectArray loaders = new IntObjectArray();
}
