/*
 * Checked exception raised when the value given to a Base-N encode is not a byte array.
 */
package app.core;

public final class BaseNEncodeException
extends Exception {
    private static final long serialVersionUID = 1L;

    public BaseNEncodeException() {
        super("Parameter supplied to Base-N encode is not a byte[]");
    }
}
