package com.aliyun.emas.apm.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One registration in the container: the types it is found under, what it needs, and how it is
 * built. An eager component is built when the runtime starts; a set component joins the set of
 * its type instead of standing alone.
 */
public final class Component<T> {
    private final String name;
    private final Set<Qualified<? super T>> providedTypes;
    private final List<Dependency> dependencies;
    private final ComponentFactory<T> factory;
    private final boolean eager;
    private final boolean intoSet;

    private Component(String name, Set<Qualified<? super T>> providedTypes, List<Dependency> dependencies,
                      ComponentFactory<T> factory, boolean eager, boolean intoSet) {
        this.name = name;
        this.providedTypes = Collections.unmodifiableSet(providedTypes);
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
        this.eager = eager;
        this.intoSet = intoSet;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(Qualified.unqualified(type), false);
    }

    public static <T> Builder<T> builder(Qualified<T> type) {
        return new Builder<>(type, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        return new Builder<>(Qualified.unqualified(type), true);
    }

    /**
     * The value factories ComponentFactoryImpl picks by type: each answers the value it was
     * given.
     */
    public static Object a(Object value, ComponentContainer container) {
        return value;
    }

    public static Object b(Object value, ComponentContainer container) {
        return value;
    }

    public static Object c(Object value, ComponentContainer container) {
        return value;
    }

    public static Object d(Object value, ComponentContainer container) {
        return value;
    }

    public static Object e(Object value, ComponentContainer container) {
        return value;
    }

    /** A component that is the given value. */
    public static <T> Component<T> of(T value, Class<T> type) {
        return builder(type).factory(container -> value).build();
    }

    /** A set member that is the given value. */
    public static <T> Component<T> intoSet(T value, Class<T> type) {
        return intoSetBuilder(type).factory(container -> value).build();
    }

    public String getName() {
        return name;
    }

    public Set<Qualified<? super T>> getProvidedTypes() {
        return providedTypes;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public boolean isEager() {
        return eager;
    }

    public boolean isIntoSet() {
        return intoSet;
    }

    public static final class Builder<T> {
        private String name;
        private final Set<Qualified<? super T>> providedTypes = new HashSet<>();
        private final List<Dependency> dependencies = new ArrayList<>();
        private ComponentFactory<T> factory;
        private boolean eager;
        private final boolean intoSet;

        private Builder(Qualified<T> type, boolean intoSet) {
            this.providedTypes.add(type);
            this.intoSet = intoSet;
        }

        public Builder<T> name(String name) {
            this.name = name;
            return this;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Builder<T> eagerInDefaultApp() {
            this.eager = true;
            return this;
        }

        public Component<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new Component<>(name, providedTypes, dependencies, factory, eager, intoSet);
        }
    }
}
