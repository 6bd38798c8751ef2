package com.aliyun.emas.apm.components;

/**
 * A type a component needs from the container before it can be built.
 */
public final class Dependency {
    private final Qualified<?> type;
    private final boolean required;

    private Dependency(Qualified<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(Qualified.unqualified(type), true);
    }

    public Qualified<?> getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }
}
