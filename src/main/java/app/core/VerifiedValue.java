package app.core;

/**
 * A value with the verification mode it is checked by and what describes it.
 */
public final class VerifiedValue {
    public final Object value;
    public final int verificationMode;
    public final Object description;

    public VerifiedValue(Object value, int verificationMode, Object description) {
        this.value = value;
        this.verificationMode = verificationMode;
        this.description = description;
    }
}
