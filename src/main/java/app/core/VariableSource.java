/*
 * Enumerates four kinds of storage a variable can come from.
 */
package app.core;

public enum VariableSource {
    INSTANCE_FIELD,
    STATIC_FIELD,
    LOCAL,
    ARRAY_ENTRY
}
