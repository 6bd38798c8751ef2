package app.core;

/**
 * An accessibility action the engine is asked to perform on a semantics node; value is its bit
 * in the node's action flags.
 */
public enum SemanticsAction {
    TAP(1),
    LONG_PRESS(1 << 1),
    SCROLL_LEFT(1 << 2),
    SCROLL_RIGHT(1 << 3),
    SCROLL_UP(1 << 4),
    SCROLL_DOWN(1 << 5),
    INCREASE(1 << 6),
    DECREASE(1 << 7),
    SHOW_ON_SCREEN(1 << 8);

    public final int value;

    SemanticsAction(int value) {
        this.value = value;
    }
}
