/*
 * A two-argument function that turns an index and a numeric value into a DelayedFlow, reading
 * value as a long and wrapping index in an IndexedCallback tagged 4.
 */
package app.core;

public final class DelayedValueFunction extends FunctionBase implements kotlin.jvm.functions.Function2 {
    public final long delayMillis;

    public DelayedValueFunction(long delayMillis) {
        super(2);
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke(Object index, Object value) {
        return new DelayedFlow(((Number) value).longValue(), false, new IndexedCallback(this, ((Number) index).intValue(), 4));
    }
}
