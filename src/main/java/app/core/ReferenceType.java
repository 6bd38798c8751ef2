package app.core;

/**
 * Two marker values: INSTANCE stands for "no value yet" in lazy holders and grants access to
 * secret key bytes; DEFAULT is the default reference policy.
 */
public enum ReferenceType {
    DEFAULT,
    INSTANCE
}
