/*
 * Keeps font lists in one shared-preferences file under three JSON-array keys:
 * downloaded_cloud_fonts, imported_fonts and cloud_fonts. SYSTEM_FONTS starts with built-in family
 * names, and saveCloudFonts replaces its contents with the cloud list and stores that list.
 * loadDownloadedFonts returns the downloaded records whose files still exist, and
 * mergeWithDownloaded uses them to attach local paths to cloud entries. importFont copies a picked
 * file into app storage and appends a record for it. saveDownloadedFont stores one downloaded font
 * and replaces any earlier record with the same id.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Font registry backed by the "songlist_font_registry" shared preferences:
 * downloaded cloud fonts, imported fonts and the cached cloud font list.
 */
public abstract class FontRegistry {

    /**
     * Raw shared list that starts with 16 built-in entries. saveCloudFonts clears it under its own
     * monitor and refills it with cloud entries, so after that call the built-in entries are gone.
     */
    public static final ArrayList SYSTEM_FONTS;

    static {
        SYSTEM_FONTS = new ArrayList();
        // Each built-in entry passes the same name as both second and third argument, with a null
        // path and null URLs.
        List<FontEntry> systems = Arrays.asList(
                new FontEntry("system_default", "", "", 2, true, null, null, null),
                new FontEntry("system_sans_serif", "sans-serif", "sans-serif", 2, true, null, null, null),
                new FontEntry("system_serif", "serif", "serif", 2, true, null, null, null),
                new FontEntry("system_monospace", "monospace", "monospace", 2, true, null, null, null),
                new FontEntry("system_sans_serif_medium", "sans-serif-medium", "sans-serif-medium", 2, true, null, null,
                        null),
                new FontEntry("system_sans_serif_condensed", "sans-serif-condensed", "sans-serif-condensed", 2, true,
                        null, null, null),
                new FontEntry("system_sans_serif_light", "sans-serif-light", "sans-serif-light", 2, true, null, null,
                        null),
                new FontEntry("system_sans_serif_thin", "sans-serif-thin", "sans-serif-thin", 2, true, null, null,
                        null),
                new FontEntry("system_noto_sans_sc", "Noto Sans SC", "Noto Sans SC", 2, true, null, null, null),
                new FontEntry("system_noto_serif_sc", "Noto Serif SC", "Noto Serif SC", 2, true, null, null, null),
                new FontEntry("system_noto_sans_cjk_sc", "Noto Sans CJK SC", "Noto Sans CJK SC", 2, true, null, null,
                        null),
                new FontEntry("system_noto_serif_cjk_sc", "Noto Serif CJK SC", "Noto Serif CJK SC", 2, true, null, null,
                        null),
                new FontEntry("system_droid_sans_fallback", "Droid Sans Fallback", "Droid Sans Fallback", 2, true, null,
                        null, null),
                new FontEntry("system_pingfang_sc", "PingFang SC", "PingFang SC", 2, true, null, null, null),
                new FontEntry("system_heiti_sc", "Heiti SC", "Heiti SC", 2, true, null, null, null),
                new FontEntry("system_hiragino_sans_gb", "Hiragino Sans GB", "Hiragino Sans GB", 2, true, null, null,
                        null));
        // Arrays.asList gives a fixed-size view, so its entries are copied into the mutable list,
        // which saveCloudFonts can then clear.
        SYSTEM_FONTS.addAll(systems);
    }

    /**
     * Never throws, because any failure is swallowed and the entries collected so far are
     * returned, which may be none. Elements that are not objects are skipped, as are records with
     * an empty id or path and records whose file no longer exists.
     */
    public static ArrayList<DownloadedFont> loadDownloadedFonts(Context context) {
        ArrayList<DownloadedFont> downloaded = new ArrayList<>();
        try {
            SharedPreferences prefs = context.getSharedPreferences("songlist_font_registry", 0);
            // A missing key falls back to an empty array, so the first run yields an empty list.
            JSONArray array = new JSONArray(prefs.getString("downloaded_cloud_fonts", "[]"));

            int i = 0;
            while (i < array.length()) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    String fontId = obj.optString("", "");
                    String label = obj.optString("label", "");
                    String family = obj.optString("family", "");
                    String url = obj.optString("url", "");
                    String filePath = obj.optString("filePath", "");
                    // Records whose file was deleted are only dropped from the result. Nothing is
                    // written back, so they stay in preferences.
                    if (!TextUtils.isEmpty(fontId) && !TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        downloaded.add(new DownloadedFont(
                                fontId,
                                label,
                                family,
                                url,
                                filePath,
                                obj.optLong("downloadedAt")));
                    }
                }
                ++i;
            }
        } catch (Throwable ignored) {
        }
        return downloaded;
    }

    /**
     * Unlike loadDownloadedFonts, this propagates failures: IOException from the copy,
     * JSONException if the stored imported_fonts string is not a JSON array, and
     * IllegalStateException if the stream or folder is unavailable.
     */
    public static FontEntry importFont(Context context, Uri uri) throws IOException, JSONException {
        String fileName = null;
        boolean fromCursor = false;
        String dot2;
        Cursor cursor = null;
        // Prefer the provider's display name; fall back to the last path segment.
        try {
            // Asks the provider for its display-name column. Any provider failure is swallowed so
            // the URI path can be used instead.
            cursor = context.getContentResolver().query(uri, new String[] { "_display_name" }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("_display_name");
                if (column >= 0) {
                    fileName = cursor.getString(column);
                    fromCursor = true;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // getLastPathSegment returns the decoded segment, which can still contain '/'. Only the
        // part after the last slash is kept, so "primary:Fonts/My.ttf" becomes "My.ttf".
        if (!fromCursor) {
            fileName = uri.getLastPathSegment();
            if (fileName != null) {
                int slash = fileName.lastIndexOf('/');
                if (slash >= 0)
                    fileName = fileName.substring(slash + 1);
            }
        }
        if (TextUtils.isEmpty(fileName))
            fileName = "";
        String lower = fileName.toLowerCase(Locale.US);
        if (!lower.endsWith("") && !lower.endsWith("")) {
            throw new IllegalArgumentException("");
        }

        // Strips the extension: "My Font.ttf" gives "My Font". A dot at index 0 or no dot keeps
        // the whole name, so ".ttf" stays ".ttf".
        int dot = fileName.lastIndexOf('.');
        String displayName;
        if (dot <= 0)
            displayName = fileName;
        else
            displayName = fileName.substring(0, dot);
        if (TextUtils.isEmpty(displayName))
            displayName = "";

        // The extension keeps its dot, so "My Font.ttf" gives ".ttf". A name without a dot gets no
        // extension.
        int idx = fileName.lastIndexOf('.');
        if (idx < 0)
            dot2 = "";
        else
            dot2 = fileName.substring(idx);
        if (TextUtils.isEmpty(dot2))
            dot2 = "";

        // The folder is created on first import. If mkdirs fails and the folder still does not
        // exist, the import stops before anything is copied.
        File importDir = new File(context.getFilesDir(), "songlist_fonts/imported");
        if (!importDir.exists() && !importDir.mkdirs()) {
            throw new IllegalStateException("");
        }

        // One timestamp is shared by the file name, the id and the family, which ties all three to
        // this import and keeps imports made in different milliseconds apart.
        long ts = System.currentTimeMillis();
        String sanitizedName = displayName.replaceAll("", "_");
        if (TextUtils.isEmpty(sanitizedName))
            sanitizedName = "font";
        File dest = new File(importDir,
                FontFileUtils.joinName(new StringBuilder().append(ts).append("_"), sanitizedName, dot2));

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // openInputStream can return null for some providers, and that is treated as a failure
            // before the destination file is opened.
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null)
                throw new IllegalStateException("\u65e0\u6cd5\u8bfb\u53d6\u5b57\u4f53\u6587\u4ef6");

            outputStream = new FileOutputStream(dest);
            // Copies in 8 KB chunks until read returns -1, then flushes before the streams are
            // closed.
            byte[] buf = new byte[8192];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } finally {
            // Each close has its own try, so a failure closing the input cannot skip closing the
            // output. Close errors are ignored, but read and write errors still propagate.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }

        String id = StringConcat.concat("imported_", ts);
        String safeBase = displayName.replaceAll("", "");
        if (TextUtils.isEmpty(safeBase))
            safeBase = "ImportedFont";
        // With ts 1234 and an empty safeBase, the family is "Imported_ImportedFont_1234".
        String family = "Imported_" + safeBase + "_" + ts;
        String filePath = dest.getAbsolutePath();
        // The returned entry uses the same id, label, family and absolute path that are persisted
        // below.
        FontEntry entry = new FontEntry(id, displayName, family, 3, true, filePath, null, null);

        SharedPreferences prefs = context.getSharedPreferences("songlist_font_registry", 0);
        // This parse runs after the file has already been copied, so malformed stored JSON throws
        // here and leaves the copied file in place.
        JSONArray array = new JSONArray(prefs.getString("imported_fonts", "[]"));
        JSONObject obj = new JSONObject();
        obj.put("", id);
        obj.put("label", displayName);
        obj.put("family", family);
        obj.put("filePath", filePath);
        array.put(obj);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process sees the new record. Imported records carry no url or
        // downloadedAt.
        prefs.edit().putString("imported_fonts", array.toString()).apply();

        return entry;
    }

    /**
     * A null context returns the same list object unchanged. Otherwise a new list is built in the
     * same order with null entries dropped, and every entry is rebuilt rather than reused.
     */
    public static List<FontEntry> mergeWithDownloaded(Context context, ArrayList<FontEntry> cloudFonts) {
        if (context == null)
            return cloudFonts;
        ArrayList<DownloadedFont> downloaded = loadDownloadedFonts(context);
        // Indexed by id. If two records share an id, the later one in the stored array wins.
        HashMap<String, DownloadedFont> downloadMap = new HashMap<>();
        for (DownloadedFont df : downloaded) {
            if (df != null) {
                String id = df.id;
                if (!TextUtils.isEmpty(id))
                    downloadMap.put(id, df);
            }
        }
        ArrayList<FontEntry> merged = new ArrayList<>();
        for (FontEntry entry : cloudFonts) {
            if (entry == null)
                continue;
            DownloadedFont df = downloadMap.get(entry.id);
            if (df != null) {
                String filePath = df.filePath;
                // The stored path must be non-empty and pass FontFileUtils.isValidFontFile before
                // it is attached; loadDownloadedFonts has already checked that the file exists.
                if (!TextUtils.isEmpty(filePath) && FontFileUtils.isValidFontFile(filePath)) {
                    // A matched entry keeps every cloud field but gets true for the boolean and
                    // the local file path.
                    merged.add(new FontEntry(
                            entry.id, entry.label, entry.family, entry.type, true, filePath, entry.url,
                            entry.previewUrl));
                    continue;
                }
            }
            // Used when the font was never downloaded or its file failed the check: the boolean is
            // false and the path is null.
            merged.add(new FontEntry(
                    entry.id, entry.label, entry.family, entry.type, false, null, entry.url, entry.previewUrl));
        }
        return merged;
    }

    /**
     * df and df.id must be non-null because df.id.equals is called for every stored element.
     * Throws JSONException if the stored string is not a JSON array.
     */
    public static void saveDownloadedFont(PsdEditorFlutterActivity activity, DownloadedFont df) throws JSONException {
        SharedPreferences prefs = activity.getSharedPreferences("songlist_font_registry", 0);
        JSONArray array = new JSONArray(prefs.getString("downloaded_cloud_fonts", "[]"));
        JSONArray updated = new JSONArray();

        int i = 0;
        // Rebuilds the array without any record that has this id and without elements that are not
        // objects. Appending afterwards keeps one record per id and moves the updated one to the
        // end.
        while (i < array.length()) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null && !df.id.equals(obj.optString("", ""))) {
                updated.put(obj);
            }
            i++;
        }

        JSONObject newObj = new JSONObject();
        newObj.put("", df.id);
        newObj.put("label", df.label);
        newObj.put("family", df.family);
        newObj.put("url", df.url);
        newObj.put("filePath", df.filePath);
        long downloadedAt = df.downloadedAt;
        // A downloadedAt of 0 or below is replaced with the current time, so every stored record
        // has a positive value.
        newObj.put("downloadedAt", downloadedAt > 0 ? downloadedAt : System.currentTimeMillis());
        updated.put(newObj);

        prefs.edit().putString("downloaded_cloud_fonts", updated.toString()).apply();
    }

    /**
     * fonts must be non-null because isEmpty is called on it. Entries that are null or have an
     * empty family are dropped before anything else happens.
     */
    public static void saveCloudFonts(PsdEditorFlutterActivity activity, ArrayList<FontEntry> fonts) {
        ArrayList<FontEntry> valid = new ArrayList<>();
        if (!fonts.isEmpty()) {
            for (FontEntry entry : fonts) {
                if (entry != null && !TextUtils.isEmpty(entry.family)) {
                    valid.add(entry);
                }
            }
        }

        // Locking the list makes clear plus addAll a single step for other code that locks the
        // same list.
        synchronized (FontRegistry.SYSTEM_FONTS) {
            FontRegistry.SYSTEM_FONTS.clear();
            if (!valid.isEmpty()) {
                FontRegistry.SYSTEM_FONTS.addAll(valid);
            }
        }

        // With a null activity, only the in-memory list is replaced and nothing is persisted.
        if (activity != null) {
            JSONArray array = new JSONArray();
            for (FontEntry entry : valid) {
                if (entry == null)
                    continue;
                String id = entry.id;
                // Entries without an id still go into SYSTEM_FONTS but are left out of the stored
                // array.
                if (TextUtils.isEmpty(id))
                    continue;
                String family = entry.family;
                if (TextUtils.isEmpty(family))
                    continue;
                // Each entry has its own try, so one entry that fails to serialize is skipped
                // without losing the others.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("", id);
                    obj.put("label", entry.label);
                    obj.put("family", family);
                    String url = entry.url;
                    // org.json drops a key whose value is null, so null URLs are replaced to keep
                    // the url and previewUrl keys present.
                    if (url == null)
                        url = "";
                    obj.put("url", url);
                    String previewUrl = entry.previewUrl;
                    if (previewUrl == null)
                        previewUrl = "";
                    obj.put("previewUrl", previewUrl);
                    array.put(obj);
                } catch (Throwable ignored) {
                }
            }

            // The whole stored cloud list is replaced; it is not merged with what was there
            // before.
            activity.getSharedPreferences("songlist_font_registry", 0)
                    .edit()
                    .putString("cloud_fonts", array.toString())
                    .apply();
        }
    }
}
