package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Font files of the song-list editor: their names, and whether a file holds a font (TrueType,
 * OpenType or a collection, by its first four bytes).
 */
public final class FontFileUtils {

    /** prefix, then name, then the extension (with its dot). */
    public static String joinName(StringBuilder prefix, String name, String extension) {
        return prefix.append(name).append(extension).toString();
    }

    public static boolean isValidFontFile(String path) {
        File file = new File(path);
        if (!file.isFile() || file.length() < 12) {
            return false;
        }
        byte[] tag = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(tag) != 4) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        int value = ((tag[0] & 0xff) << 24) | ((tag[1] & 0xff) << 16) | ((tag[2] & 0xff) << 8) | (tag[3] & 0xff);
        // 0x00010000 and "true" are TrueType, "OTTO" OpenType with CFF, "ttcf" a collection.
        return value == 0x00010000 || value == 0x74727565 || value == 0x4F54544F || value == 0x74746366;
    }
}
