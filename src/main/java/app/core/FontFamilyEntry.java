package app.core;

/**
 * A font family resource made of font files in the app.
 */
public final class FontFamilyEntry extends FontFamilyBase {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
