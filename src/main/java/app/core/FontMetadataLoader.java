/*
 * Loads the emoji font off the caller's thread. onResult reads the executor under lock and runs a
 * task there that fetches the font, builds a Typeface, memory-maps the same file and positions
 * that buffer at the emoji metadata. Success or any failure goes to the FontLoadCallback, which
 * then shuts down its pool.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * Fetches the emoji font from the font provider on the executor set under lock, and reads the
 * emoji metadata out of the font's "meta" table ("Emji" data map).
 */
public final class FontMetadataLoader implements ResultCallback3 {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public FontMetadataLoader(Context context, FontRequest request) {
        this.context = context;
        this.request = request;
    }

    /** result is the FontLoadCallback told of the metadata or of the failure. */
    @Override
    public void onResult(CallbackResult result) {
        FontLoadCallback callback = (FontLoadCallback) result;
        Executor runOn;
        synchronized (lock) {
            runOn = executor;
        }
        // executor must be set before onResult; a null one makes execute throw on the calling
        // thread, before any callback runs.
        runOn.execute(() -> {
            try {
                FontsContractCompat.FontFamilyResult family = FontsContractCompat.fetchFonts(context, null, request);
                FontsContractCompat.FontInfo[] fonts = family.getFonts();
                // A non-OK status, an empty result or a failing first font throws here, and the
                // catch turns it into callback.loaded(null, throwable).
                if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK || fonts == null
                        || fonts.length == 0 || fonts[0].getResultCode() != 0) {
                    throw new RuntimeException("fetchFonts failed (" + family.getStatusCode() + ")");
                }
                Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, Typeface.NORMAL);
                ByteBuffer buffer = TypefaceCompatUtil.mmap(context, null, fonts[0].getUri());
                if (typeface == null || buffer == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                callback.loaded(new PolicyConsentManager(typeface, new EmojiMetadataTable(emojiData(buffer))), null);
            } catch (Throwable throwable) {
                callback.loaded(null, throwable);
            }
        });
    }

    /** The font buffer positioned at the emoji metadata, found through the table directory. */
    private static ByteBuffer emojiData(ByteBuffer font) {
        // This follows the OpenType layout, read big-endian: the table count is an unsigned 16-bit
        // value at 4, and 16-byte table records start at 12 with the table offset at +8.
        int tables = font.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + i * 16;
            if (font.getInt(record) != 0x6D657461) { // "meta"
                continue;
            }
            int meta = font.getInt(record + 8);
            // In the meta table the map count sits at 12, and 12-byte maps start at 16; each has a
            // data offset at +4 counted from the meta table's start.
            int maps = font.getInt(meta + 12);
            for (int j = 0; j < maps; j++) {
                int map = meta + 16 + j * 12;
                if (font.getInt(map) == 0x456D6A69) { // "Emji"
                    font.position(meta + font.getInt(map + 4));
                    return font;
                }
            }
        }
        // A font without a meta table or an Emji map reaches onResult's catch as a failure.
        throw new RuntimeException("Cannot read metadata.");
    }
}
