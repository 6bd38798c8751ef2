package app.core;

/**
 * A function of one argument.
 */
public interface Function2 {
    Object apply(Object value);
}
