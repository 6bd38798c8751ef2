package app.core;

/**
 * How a leak trace reaches the next object.
 */
public enum ReferenceKind {
    INSTANCE_FIELD,
    STATIC_FIELD,
    LOCAL,
    ARRAY_ENTRY
}
