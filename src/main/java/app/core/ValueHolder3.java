/*
 * Holds three volatile TraceSession slots and chooses among them in resolveValue, while getSource
 * returns currentValue whatever its state. currentValue starts as TraceSession.NOOP and the other
 * two slots start null.
 */
package app.core;

public final class ValueHolder3 implements ItemSource2
{
    public volatile TraceSession currentValue;
    public volatile TraceSession fallbackValue;
    public volatile TraceSession pendingValue;
    
    public ValueHolder3() {
        this.currentValue = TraceSession.NOOP;
    }
    
    /**
     * Prefers currentValue only while it is active, then fallbackValue, then pendingValue. Returns
     * NOOP when none applies.
     */
    public final TraceSession resolveValue() {
        // Read once into a local, so the null check and isActive apply to the same object even if
        // another thread replaces the field.
        final TraceSession currentValue = this.currentValue;
        if (currentValue != null && currentValue.isActive()) {
            return currentValue;
        }
        if (this.fallbackValue != null) {
            return this.fallbackValue;
        }
        if (this.pendingValue != null) {
            return this.pendingValue;
        }
        return TraceSession.NOOP;
    }
    
    @Override
    public final TraceSession getSource() {
        // Unlike resolveValue, returns currentValue even when it is inactive or null.
        return this.currentValue;
    }
}
