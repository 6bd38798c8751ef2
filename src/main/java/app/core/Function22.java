package app.core;

/**
 * A function of two arguments.
 */
public interface Function22 {
    Object invoke(Object first, Object second);
}
