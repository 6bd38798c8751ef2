package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

/**
 * Base of several small helpers, the constructor's kind saying which: 6 the auto-size calls of a
 * text view, 12 building typefaces, 18 building window insets, 24 the frame callback of a task
 * scheduler, 26 the processing behind emoji support. owner is what the helper works for.
 */
public class EmojiCompatBase {
    public final Object owner;
    public final int kind;
    /** Told when a typeface this helper loads is ready. */
    public Object callback;

    public EmojiCompatBase(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public EmojiCompatBase(int kind) {
        this(null, kind);
    }

    /**
     * A new, empty set of window insets.
     */
    public final WindowInsetsCompat buildInsets() {
        return new ReflectiveWindowInsets().buildCompat();
    }

    /**
     * The largest auto-size text size; a text view's helper passes it on, this base keeps none.
     */
    public void setAutoSizeMaxTextSize(int size) {
    }

    /**
     * The smallest auto-size text size; a text view's helper passes it on, this base keeps none.
     */
    public void setAutoSizeMinTextSize(int size) {
    }

    /**
     * A typeface from a font family resource, or null when this helper can't build one.
     */
    public Typeface createFromResourceEntries(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        return null;
    }

    /**
     * A typeface from downloaded font files, or null when this helper can't build one.
     */
    public Typeface createFromFontInfo(Context context, FontSource[] fonts, int style) {
        return null;
    }
}
