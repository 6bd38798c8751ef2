/*
 * Error carrying a status and a message, plus an optional numeric code. hasCode tells whether a
 * code was supplied, since 0 is stored when none was.
 */
package app.core;

public final class ServerError extends StatusError {
    public final boolean hasCode;
    public final int code;
    public final String message;

    public ServerError(int status, String message) {
        super(status);
        this.message = message;
        this.hasCode = false;
        this.code = 0;
    }

    public ServerError(int status, String message, int code) {
        super(status);
        this.hasCode = true;
        this.code = code;
        this.message = message;
    }
}
