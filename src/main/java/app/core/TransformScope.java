/*
 * Single-method contract that takes a value and a Kotlin Continuation and returns an Object.
 */
package app.core;

public interface TransformScope {
    Object apply(Object data, kotlin.coroutines.Continuation callback);
}
