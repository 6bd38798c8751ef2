/*
 * Checked exception that carries an optional message and no cause.
 */
package app.core;

public final class CodeException extends Exception {

    public CodeException() {
    }

    public CodeException(String message) {
        super(message);
    }
}
