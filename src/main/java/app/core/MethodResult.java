package app.core;

/**
 * The answer to one method call from the engine: exactly one of success, error or notImplemented
 * is called.
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
