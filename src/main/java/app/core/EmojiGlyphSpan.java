package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

/**
 * Draws one emoji from the emoji typeface in place of the text it covers, scaled to the line's
 * height.
 */
public final class EmojiGlyphSpan extends ReplacementSpan {
    public final EmojiMetadataEntry metadata;

    public EmojiGlyphSpan(EmojiMetadataEntry metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        // width (slot 12) scaled by line height over glyph height (slot 14)
        float scale = (metrics.descent - metrics.ascent) / (float) Math.max(1, metadata.size(14));
        return (int) (metadata.size(12) * scale);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
        // The repo keeps each emoji's glyph id as chars at 2 * index, and its typeface in store.
        char[] glyphs = (char[]) metadata.repo.prefs;
        int count = Character.isHighSurrogate(glyphs[metadata.index * 2]) ? 2 : 1;
        Typeface typeface = paint.getTypeface();
        paint.setTypeface((Typeface) metadata.repo.store);
        canvas.drawText(glyphs, metadata.index * 2, count, x, y, paint);
        paint.setTypeface(typeface);
    }
}
