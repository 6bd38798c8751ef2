package app.core;

/**
 * Single-method callback that receives a CallbackResult.
 */
public interface ResultCallback3 {
    void onResult(CallbackResult result);
}
