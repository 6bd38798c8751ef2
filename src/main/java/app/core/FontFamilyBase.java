package app.core;

/**
 * A font family read from a font description.
 */
public abstract class FontFamilyBase {
}
