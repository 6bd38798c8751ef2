/*
 * Single-method supplier of a ProvidedResult, usable as a lambda target.
 */
package app.core;

public interface ResultProvider {
    ProvidedResult provide();
}
