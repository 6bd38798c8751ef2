package app.core;

/**
 * The answer to one call from the engine, as the channels hand it out; see MethodResult.
 */
public interface ResultCallback9 extends MethodResult {
}
