/*
 * Anchor kinds for a constraint: edges, baseline, centres, or none.
 */
package app.core;

public enum ConstraintAnchorType {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y,
}
