/*
 * Receives a result value along with the callback to answer through.
 */
package app.core;

public interface ResultConsumer {
    public void onResult(Object value, ResponseCallback callback);
}
