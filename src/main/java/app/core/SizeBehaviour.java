package app.core;

/**
 * How a widget's size along one axis is decided: fixed, from its content, from its constraints,
 * or from its parent.
 */
public enum SizeBehaviour {
    FIXED,
    WRAP_CONTENT,
    MATCH_CONSTRAINT,
    MATCH_PARENT
}
