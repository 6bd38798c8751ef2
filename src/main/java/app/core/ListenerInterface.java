package app.core;

/**
 * Adds no methods to BaseFunction. It only narrows the type.
 */
public interface ListenerInterface extends kotlin.Function {
}
