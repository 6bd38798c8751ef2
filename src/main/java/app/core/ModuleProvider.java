package app.core;

/**
 * A reference matcher whose references are left out of the paths searched.
 */
public final class ModuleProvider extends ValueProvider {
    public final ProviderKey key;

    public ModuleProvider(ProviderKey key) {
        this.key = key;
    }

    @Override
    public final ProviderKey provide() {
        return this.key;
    }
}
