package apiserver;

/**
 * Part of the app's API server replacement: a refused call, answered as the envelope's code and
 * message (HTTP 200), or with the HTTP status alone where status is not 200.
 */
final class ApiError extends Exception {
    final int status;
    final int code;

    ApiError(int code, String message) {
        this(200, code, message);
    }

    ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }
}
