package app.core;

public final class ValueHolder3 implements StateValueProvider
{
    public volatile StateValue currentValue;
    public volatile StateValue fallbackValue;
    public volatile StateValue pendingValue;
    
    public ValueHolder3() {
        this.currentValue = StateValue.DEFAULT;
    }
    
    /**
     * Prefers currentValue only while it is active, then fallbackValue, then pendingValue. Returns
     * DEFAULT when none applies.
     */
    public final StateValue resolveValue() {
        final StateValue currentValue = this.currentValue;
        if (currentValue != null && currentValue.isActive()) {
            return this.currentValue;
        }
        if (this.fallbackValue != null) {
            return this.fallbackValue;
        }
        if (this.pendingValue != null) {
            return this.pendingValue;
        }
        return StateValue.DEFAULT;
    }
    
    @Override
    public final StateValue getSource() {
        // Returns currentValue even when it is inactive or null.
        return this.currentValue;
    }
}
