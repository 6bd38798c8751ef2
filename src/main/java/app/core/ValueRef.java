package app.core;

/**
 * Names a local value slot that is loaded from or stored to.
 */
public final class ValueRef {
    public final int index;

    public ValueRef(int index) {
        this.index = index;
    }
}
