/*
 * Declares a single operation, copy, returning another Copyable.
 */
package app.core;

public interface Copyable {
    Copyable copy();
}
