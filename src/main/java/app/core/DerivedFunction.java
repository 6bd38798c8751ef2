package app.core;

/**
 * Adds no members to kotlin.Function.
 */
public interface DerivedFunction extends kotlin.Function {
}
