/*
 * Response envelope holding code, data, message and timestamp; only data has a getter.
 */
package app.core;

public final class ApiResponse {

    private int code;

    private Object data;

    private String message;

    private long timestamp;

    public final Object getData() {
        return this.data;
    }
}
