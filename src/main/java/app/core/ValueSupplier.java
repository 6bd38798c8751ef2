package app.core;

/**
 * Gives the value it was made with each time it is asked.
 */
public final class ValueSupplier implements ResultSupplier {
    public final Object value;
    public final int kind;

    public ValueSupplier(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return value;
    }
}
