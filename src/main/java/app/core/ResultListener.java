/*
 * Callback that receives a single result as a raw Map.
 */
package app.core;

public interface ResultListener {
    void onResult(java.util.Map result);
}
