package app.core;

/**
 * Adds no members to BaseFunction.
 */
public interface DerivedFunction extends kotlin.Function {
}
