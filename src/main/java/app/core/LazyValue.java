package app.core;

/**
 * A value computed on first use and kept.
 */
public interface LazyValue {
    Object getValue();
}
