/*
 * Single-method supplier interface whose get returns an untyped value.
 */
package app.core;

public interface ValueProvider3 {
    Object get();
}
