package com.aliyun.emas.apm.components;

import java.lang.annotation.Annotation;

/**
 * The key a component is registered and looked up under: a type, optionally with a qualifier
 * annotation telling apart several registrations of the same type.
 */
public final class Qualified<T> {
    private final Class<? extends Annotation> qualifier;
    private final Class<T> type;

    private Qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(null, type);
    }

    public static <T> Qualified<T> qualified(Class<? extends Annotation> qualifier, Class<T> type) {
        return new Qualified<>(qualifier, type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Qualified)) {
            return false;
        }
        Qualified<?> other = (Qualified<?>) o;
        return other.type.equals(type) && (qualifier == null ? other.qualifier == null : qualifier.equals(other.qualifier));
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + (qualifier == null ? 0 : qualifier.hashCode());
    }

    @Override
    public String toString() {
        return qualifier == null ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
