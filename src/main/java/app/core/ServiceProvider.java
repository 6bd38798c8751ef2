package app.core;

/**
 * The second lookup is the same as the first but also passes extras.
 */
public interface ServiceProvider {

    androidx.lifecycle.ViewModel getService(Class cls);

    androidx.lifecycle.ViewModel getServiceWith(Class cls, DefaultExtras extras);
}
