/*
 * Static shortcuts over a Firebase ComponentContainer. Methods that take a Class wrap it with
 * Qualified.unqualified before the lookup. getProviderValue and getSetValue take a ready Qualified
 * and resolve the provider at once, while getDeferred, getProvider and getSetProvider hand the
 * unresolved handle back.
 */
package app.core;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public abstract class DependencyLookup {
    public static Object getProviderValue(ComponentContainer container, Qualified qualified) {
        Provider<?> provider = container.getProvider(qualified);
        // With no provider registered for the key, the result is null instead of a call to get().
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object getInstance(ComponentContainer container, Class cls) {
        return container.get(Qualified.unqualified(cls));
    }

    public static Deferred getDeferred(ComponentContainer container, Class cls) {
        return container.getDeferred(Qualified.unqualified(cls));
    }

    public static Provider getProvider(ComponentContainer container, Class cls) {
        return container.getProvider(Qualified.unqualified(cls));
    }

    public static Set getSetValue(ComponentContainer container, Qualified qualified) {
        // Resolves the set provider at once and casts the result to Set.
        return (Set) container.setOfProvider(qualified).get();
    }

    public static Set getSet(ComponentContainer container, Class cls) {
        return container.setOf(Qualified.unqualified(cls));
    }

    public static Provider getSetProvider(ComponentContainer container, Class cls) {
        return container.setOfProvider(Qualified.unqualified(cls));
    }
}
