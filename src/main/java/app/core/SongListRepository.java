package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * What the song-list editor has loaded for this process: the template cards by id (cache), the
 * template details by remote id (templateCache) and the tags seen (tagMap); with the small text
 * helpers the loaders share and the main-thread handler template downloads report through.
 */
public final class SongListRepository {
    public static final LinkedHashMap<String, ConfigSnapshot> cache = new LinkedHashMap<>();
    public static final LinkedHashMap<Long, SongListTemplate> templateCache = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> tagMap = new LinkedHashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Adds the trimmed tag to tags unless it is blank or already there. */
    public static void addTag(String tag, List tags) {
        String trimmed = tag == null ? "" : tag.trim();
        if (!trimmed.isEmpty() && !tags.contains(trimmed)) {
            tags.add(trimmed);
        }
    }

    /** The trimmed value, or fallback when it is blank. */
    public static String orDefault(String value, String fallback) {
        String trimmed = value == null ? "" : value.trim();
        return trimmed.isEmpty() ? fallback : trimmed;
    }

    /** The keyword trimmed, or fallback when it is blank. */
    public static String normalizeKeyword(String keyword, String fallback) {
        return orDefault(keyword, fallback);
    }

    /** The distinct non-blank texts of the list, trimmed, in their order. */
    public static ArrayList<String> sanitize(List values) {
        ArrayList<String> result = new ArrayList<>();
        if (values != null) {
            for (Object value : values) {
                if (value != null) {
                    addTag(String.valueOf(value), result);
                }
            }
        }
        return result;
    }

    /** Tells the template launch waiting on callback that it failed, on the main thread. */
    public static void notifyFailure(ResponseCallback callback, String message) {
        mainHandler.post(new DispatchRunnable2(callback, 7, TextUtils.isEmpty(message) ? "模板加载失败" : message));
    }
}
