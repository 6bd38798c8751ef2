package app.core;

/**
 * A function of one argument.
 */
public interface ValueMapper2 {
    Object invoke(Object value);
}
