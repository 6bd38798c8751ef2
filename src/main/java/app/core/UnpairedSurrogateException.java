/*
 * Thrown for an unpaired surrogate; arguments 5 and 10 give "Unpaired surrogate at index 5 of 10".
 */
package app.core;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super("Unpaired surrogate at index " + i + " of " + i2);
    }
}
