package app.core;

/**
 * Marks which spans the emoji processor puts on text; this copy always puts EmojiGlyphSpan.
 */
public final class EmojiSpanFactory {
}
