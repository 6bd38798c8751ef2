package app.core;

/**
 * What a fragment strict-mode policy does: log a violation, crash on it, or watch for a fragment
 * being reused.
 */
public enum PolicyFlag {
    PENALTY_LOG,
    PENALTY_DEATH,
    DETECT_FRAGMENT_REUSE
}
