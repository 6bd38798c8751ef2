package app.core;

/**
 * Adds no methods to kotlin.Function. It only narrows the type.
 */
public interface ListenerInterface extends kotlin.Function {
}
