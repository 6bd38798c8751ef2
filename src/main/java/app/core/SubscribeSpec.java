package app.core;

/**
 * How a subscription is traced: the session it nests under (NOOP for the current one), its
 * options and callback, and whether it stays after its first event.
 */
public final class SubscribeSpec {
    public final Object parent;
    public final Object options;
    public final Object callback;
    public final boolean sticky;

    public SubscribeSpec(Object parent, Object options, Object callback, boolean sticky) {
        this.parent = parent;
        this.options = options;
        this.callback = callback;
        this.sticky = sticky;
    }
}
