package app.core;

/**
 * Adds no members. It only makes a type usable as a kotlin.Function under this name.
 */
public interface BaseFunctionMarker extends kotlin.Function {
}
