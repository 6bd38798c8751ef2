package app.core;

/**
 * The second lookup is the same as the first but also passes extras.
 */
public interface ServiceProvider {

    ResourceHolder getService(Class cls);

    ResourceHolder getServiceWith(Class cls, DefaultExtras extras);
}
