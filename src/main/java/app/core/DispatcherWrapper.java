/*
 * Builder that starts from the default HmacKeyMessage. clone delegates to copy, and getConfig
 * exposes the message currently held.
 */
package app.core;

public final class DispatcherWrapper extends BaseEntity implements ConfigProvider {

    /**
     * Builder that starts from the default HmacKeyMessage.
     */
    public DispatcherWrapper() {
        super(HmacKeyMessage.getDefaultInstance());
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final Channel getConfig() {
        // Returns the inherited instance field itself, not a copy.
        return this.instance;
    }
}
