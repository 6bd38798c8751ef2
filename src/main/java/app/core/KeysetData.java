package app.core;

import android.os.Build;
import android.text.TextPaint;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

/**
 * The primitives of a keyset: its entries (ResponseRecord) listed by their output prefix, the
 * primary entry and the keyset's annotations. As a config request it holds the service, key and
 * type to read and whether it was cancelled. As an emoji processor it holds the metadata repo
 * (a PolicyConsentManager), whether emoji style is the default, the code points excluded from that
 * (sorted int[]) and the span factory.
 */
public final class KeysetData {
    /** ConcurrentMap of PrefixKey to the List of ResponseRecord entries with that prefix. */
    public Object primitives;
    /** The ResponseRecord new output is made with. */
    public Object primary;
    /** The KeysetAnnotations. */
    public Object annotations;
    public Object service;
    public Object key;
    public Object type;
    public boolean cancelled;
    public Object repo;
    public boolean defaultStyle;
    public Object excludedCodePoints;
    public Object spanFactory;

    /**
     * The entries whose output starts with prefix; an empty prefix gives the entries that add none.
     */
    public final List entriesForPrefix(byte[] prefix) {
        List entries = (List) ((ConcurrentMap) primitives).get(new PrefixKey(prefix));
        return entries != null ? entries : Collections.emptyList();
    }

    /**
     * Whether the platform's fonts already draw text[start, end) as one glyph.
     */
    public final boolean hasGlyph(CharSequence text, int start, int end, EmojiMetadataEntry emoji) {
        return Build.VERSION.SDK_INT >= 23 && new TextPaint().hasGlyph(text.subSequence(start, end).toString());
    }
}
