package com.aliyun.emas.apm.components;

import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The container: registers the registrars' components, checks that every required dependency is
 * registered, and builds each component once, on first use (eager ones on start).
 */
public final class ComponentRuntime implements ComponentContainer {
    private final Map<Qualified<?>, Provider<?>> providers = new HashMap<>();
    private final Map<Qualified<?>, List<Provider<?>>> setProviders = new HashMap<>();
    private final List<Provider<?>> eagerProviders = new ArrayList<>();

    public ComponentRuntime(List<ComponentRegistrar> registrars, ComponentRegistrarProcessor processor,
                            Component<?>... extra) {
        List<Component<?>> components = new ArrayList<>();
        Collections.addAll(components, extra);
        for (ComponentRegistrar registrar : registrars) {
            components.addAll(processor.processRegistrar(registrar));
        }
        for (Component<?> component : components) {
            register(component);
        }
        for (Component<?> component : components) {
            for (Dependency dependency : component.getDependencies()) {
                if (dependency.isRequired() && !providers.containsKey(dependency.getType())
                        && !setProviders.containsKey(dependency.getType())) {
                    throw new IllegalStateException("Unsatisfied dependency for component " + component.getName()
                            + ": " + dependency.getType());
                }
            }
        }
    }

    private <T> void register(Component<T> component) {
        Provider<T> provider = new Lazy<>(component, this);
        for (Qualified<? super T> type : component.getProvidedTypes()) {
            if (component.isIntoSet()) {
                setProviders.computeIfAbsent(type, k -> new ArrayList<>()).add(provider);
            } else if (providers.put(type, provider) != null) {
                throw new IllegalArgumentException("Multiple components provide " + type);
            }
        }
        if (component.isEager()) {
            eagerProviders.add(provider);
        }
    }

    /** Builds the eager components. */
    public void initializeEagerComponents() {
        for (Provider<?> provider : eagerProviders) {
            provider.get();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> Provider<T> getProvider(Qualified<T> type) {
        return (Provider<T>) providers.get(type);
    }

    @Override
    public <T> Deferred<T> getDeferred(Qualified<T> type) {
        Provider<T> provider = getProvider(type);
        return handler -> {
            if (provider != null) {
                handler.handle(provider);
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> Provider<Set<T>> setOfProvider(Qualified<T> type) {
        List<Provider<?>> members = setProviders.get(type);
        List<Provider<?>> snapshot = members == null ? Collections.emptyList() : new ArrayList<>(members);
        return () -> {
            Set<T> set = new LinkedHashSet<>();
            for (Provider<?> member : snapshot) {
                Object value = member.get();
                if (value != null) {
                    set.add((T) value);
                }
            }
            return Collections.unmodifiableSet(set);
        };
    }

    /** Builds its component once; a factory may return null, which is kept as the answer. */
    private static final class Lazy<T> implements Provider<T> {
        private final Component<T> component;
        private final ComponentContainer container;
        private boolean built;
        private T instance;

        Lazy(Component<T> component, ComponentContainer container) {
            this.component = component;
            this.container = container;
        }

        @Override
        public synchronized T get() {
            if (!built) {
                instance = component.getFactory().create(container);
                built = true;
            }
            return instance;
        }
    }
}
