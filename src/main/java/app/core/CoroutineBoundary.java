package app.core;

/**
 * Names the artificial stack frame that marks where a coroutine was resumed.
 */
public final class CoroutineBoundary {
}
