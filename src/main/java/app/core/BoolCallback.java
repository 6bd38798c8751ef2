/*
 * Callback interface that receives a single boolean result.
 */
package app.core;

public interface BoolCallback {
    void onResult(boolean value);
}
