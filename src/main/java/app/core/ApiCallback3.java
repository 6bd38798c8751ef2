package app.core;

/**
 * Result of an API call: the parsed data, or an error code and message.
 */
public interface ApiCallback3 {
    void onSuccess(Object data);

    void onError(int code, String message);
}
