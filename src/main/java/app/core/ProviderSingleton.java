/*
 * Stateless shared instance whose getContext always returns EmptyElement.INSTANCE.
 */
package app.core;

public final class ProviderSingleton implements ContextProvider {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();

    @Override
    public final ClassLoaderHolder getContext() {
        return EmptyElement.INSTANCE;
    }
}
