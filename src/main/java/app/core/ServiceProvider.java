package app.core;

/**
 * The second lookup is the same as the first but also passes extras.
 */
public interface ServiceProvider {

    ServiceInstance getService(Class cls);

    ServiceInstance getServiceWith(Class cls, DefaultExtras extras);
}
