package app.core;

/**
 * Handles the method calls that arrive on a method channel; the answer goes back through result,
 * which is also a MethodResult.
 */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ResultCallback result);
}
