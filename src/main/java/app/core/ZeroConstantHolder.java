/*
 * ContextEntry subtype that adds only the constant DEFAULT_VALUE, equal to 0.
 */
package app.core;

public interface ZeroConstantHolder extends ContextEntry {
    int DEFAULT_VALUE = 0;
}
