/*
 * Three constants naming a coroutine's suspended, undecided and resumed states.
 */
package app.core;

public enum CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
