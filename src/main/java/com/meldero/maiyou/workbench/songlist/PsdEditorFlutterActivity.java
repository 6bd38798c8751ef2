package com.meldero.maiyou.workbench.songlist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.core.AppUtils2;
import app.core.DartExecutor;
import app.core.DispatchAdapter;
import app.core.DraftRecord;
import app.core.FontEntry;
import app.core.FontRegistry;
import app.core.MembershipInfo;
import app.core.MethodCall;
import app.core.MethodChannelEndpoint;
import app.core.MethodResult;
import app.core.ResultCallback;
import app.core.ResultCallback9;
import app.core.ConfigSnapshot;
import app.core.SongListRepository;
import app.core.StandardMethodCodec;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterJNI;

/**
 * Hosts the song-list (PSD) editor, which is Flutter content, and does the host-side work its
 * channel asks for: picking an image or a font file, listing, importing and deleting fonts,
 * deleting drafts, clearing the template caches and saving the exported image to the gallery.
 */
public class PsdEditorFlutterActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_CODE = 0;
    /** The image picker's request code, and the font picker's. */
    public static final int REQUEST_PICK_IMAGE = 21001;
    public static final int REQUEST_IMPORT_FONT = 21002;

    /** The engine's answers waiting for the image picker and for the font picker. */
    public ResultCallback pickResult;
    public ResultCallback importFontResult;

    /** The editor's method channel: its calls go to DispatchAdapter, and launch stages go back on it. */
    public static final String CHANNEL = "com.meldero.maiyou/psd_editor";
    public DartExecutor messenger;
    public MethodChannelEndpoint channel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(FlutterFragment.f);
        setContentView(root);
        messenger = new DartExecutor(new FlutterJNI(), getAssets(), 0);
        channel = new MethodChannelEndpoint(messenger, CHANNEL, StandardMethodCodec.INSTANCE);
        channel.setHandler(new DispatchAdapter(this, 0));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), new FlutterFragment()).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (requestCode == REQUEST_PICK_IMAGE) {
            MethodResult result = (MethodResult) pickResult;
            pickResult = null;
            if (result == null) {
                return;
            }
            if (uri == null) {
                result.success(null);
                return;
            }
            try {
                File dir = new File(getCacheDir(), "psd_picks");
                dir.mkdirs();
                File copy = new File(dir, "pick_" + System.currentTimeMillis());
                copyUri(uri, copy);
                result.success(copy.getAbsolutePath());
            } catch (IOException e) {
                result.error("pick_failed", String.valueOf(e), null);
            }
        } else if (requestCode == REQUEST_IMPORT_FONT) {
            MethodResult result = (MethodResult) importFontResult;
            importFontResult = null;
            if (result == null) {
                return;
            }
            if (uri == null) {
                result.success(null);
                return;
            }
            try {
                ArrayList<FontEntry> imported = new ArrayList<>();
                imported.add(FontRegistry.importFont(this, uri));
                result.success(fontsToMaps(imported).get(0));
            } catch (Exception e) {
                ToastUtil.toastShortMessage("字体导入失败");
                result.error("import_failed", String.valueOf(e), null);
            }
        }
    }

    public final void copyUri(Uri uri, File dest) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Every font the editor may use: the system and cloud fonts, with what is downloaded. */
    public final void listFonts(ResultCallback9 result) {
        ArrayList<FontEntry> fonts;
        synchronized (FontRegistry.SYSTEM_FONTS) {
            fonts = new ArrayList<>(FontRegistry.SYSTEM_FONTS);
        }
        result.success(fontsToMaps(FontRegistry.mergeWithDownloaded(this, fonts)));
    }

    /** Deletes the draft with the "draftId" argument; answers whether there was one. */
    public final void deleteDraft(MethodCall call, MethodResult result) {
        String draftId = (String) call.argument("draftId");
        ArrayList records = AppUtils2.loadDraftRecords(this);
        boolean removed = false;
        for (Iterator it = records.iterator(); it.hasNext(); ) {
            DraftRecord record = (DraftRecord) it.next();
            if (record != null && draftId != null && draftId.equals(record.draftId)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            AppUtils2.saveDraftRecords(this, records);
            deleteTree(new File(new File(getFilesDir(), "psd_drafts"), draftId));
        }
        result.success(removed);
    }

    /** Empties the template, web and picked-image caches. */
    public final void clearCaches(MethodResult result) {
        deleteTree(new File(getFilesDir(), "psd_cache"));
        deleteTree(new File(getCacheDir(), "psd_cache"));
        deleteTree(new File(getCacheDir(), "psd_drafts_tmp"));
        deleteTree(new File(getCacheDir(), "psd_web"));
        deleteTree(new File(getCodeCacheDir(), "psd_web"));
        deleteTree(new File(getCacheDir(), "psd_picks"));
        result.success(Boolean.TRUE);
    }

    /** Deletes the imported font with the "fontId" argument and its file. */
    public final void deleteImportedFont(MethodCall call, MethodResult result) {
        String fontId = (String) call.argument("fontId");
        SharedPreferences prefs = getSharedPreferences("songlist_font_registry", MODE_PRIVATE);
        boolean deleted = false;
        try {
            JSONArray fonts = new JSONArray(prefs.getString("imported_fonts", "[]"));
            JSONArray kept = new JSONArray();
            for (int i = 0; i < fonts.length(); i++) {
                JSONObject font = fonts.optJSONObject(i);
                if (font == null) {
                    continue;
                }
                // The registry keeps each font's id under the empty key.
                if (fontId != null && fontId.equals(font.optString(""))) {
                    new File(font.optString("filePath")).delete();
                    deleted = true;
                } else {
                    kept.put(font);
                }
            }
            prefs.edit().putString("imported_fonts", kept.toString()).apply();
        } catch (Exception e) {
            result.error("delete_failed", String.valueOf(e), null);
            return;
        }
        result.success(deleted);
    }

    /**
     * Releases a template's working copy (the "path" argument): the copy is deleted when it lies
     * in this app's template cache, and kept otherwise.
     */
    public final void cachePsdFromUrl(MethodCall call, MethodResult result) {
        String path = (String) call.argument("path");
        boolean released = false;
        if (path != null) {
            File file = new File(path);
            String cache = new File(getCacheDir(), "psd_cache").getAbsolutePath();
            String filesCache = new File(getFilesDir(), "psd_cache").getAbsolutePath();
            String abs = file.getAbsolutePath();
            if (abs.startsWith(cache + File.separator) || abs.startsWith(filesCache + File.separator)) {
                released = deleteTree(file);
            }
        }
        result.success(released);
    }

    /**
     * Saves the exported image to the gallery's Pictures folder and returns where it went. A
     * "jpg" format is re-encoded at the given quality; anything else is stored as PNG bytes.
     */
    public final Uri saveImageToGallery(byte[] bytes, String format, String filename, int quality) throws IOException {
        boolean jpg = "jpg".equalsIgnoreCase(format);
        byte[] data = bytes;
        if (jpg) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("undecodable image");
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(1, Math.min(100, quality)), out);
            data = out.toByteArray();
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.MIME_TYPE, jpg ? "image/jpeg" : "image/png");
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Maiyou");
        }
        ContentResolver resolver = getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("gallery insert failed");
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("cannot open " + uri);
            }
            out.write(data);
        }
        return uri;
    }

    public static boolean deleteTree(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    /** The fonts as the editor reads them. */
    public static List<Map<String, Object>> fontsToMaps(List fonts) {
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object item : fonts) {
            FontEntry font = (FontEntry) item;
            Map<String, Object> map = new HashMap<>();
            map.put("id", font.id);
            map.put("label", font.label);
            map.put("family", font.family);
            map.put("type", font.type);
            map.put("downloaded", font.downloaded);
            map.put("filePath", font.filePath);
            map.put("url", font.url);
            map.put("previewUrl", font.previewUrl);
            maps.add(map);
        }
        return maps;
    }

    public static Map<String, Object> vipStatusToMap(MembershipInfo info) {
        Map<String, Object> map = new HashMap<>();
        map.put("active", info.active);
        map.put("trial", info.trial);
        map.put("tier", info.tier);
        map.put("tierCode", info.tierCode);
        map.put("tierLabel", info.tierLabel);
        map.put("rank", info.rank);
        map.put("expiresAt", info.expiresAt);
        map.put("startedAt", info.startedAt);
        map.put("autoRenew", info.autoRenew);
        map.put("banned", info.banned);
        return map;
    }

    public static String toStringOrEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String toTrimmedString(Object value) {
        return toStringOrEmpty(value).trim();
    }

    /** A number, or a number written as text; anything else is 0. */
    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(toTrimmedString(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The non-blank items of a list, as trimmed text; anything but a list gives an empty list. */
    public static ArrayList<String> toStringList(Object value) {
        ArrayList<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List) value) {
                String text = toTrimmedString(item);
                if (!text.isEmpty()) {
                    list.add(text);
                }
            }
        }
        return list;
    }

    /**
     * A template card sent by the editor as a map (as the template list gave it to the editor),
     * or null when it sent none; a card the list loaded is taken from the repository.
     */
    public static ConfigSnapshot toSongListCard(Object value) {
        if (!(value instanceof Map)) {
            return null;
        }
        Map map = (Map) value;
        ConfigSnapshot loaded = SongListRepository.cache.get(toStringOrEmpty(map.get("id")));
        if (loaded != null) {
            return loaded;
        }
        return new ConfigSnapshot(toLong(map.get("remoteId")), toStringOrEmpty(map.get("id")), toStringOrEmpty(map.get("title")),
                toStringOrEmpty(map.get("subtitle")), toStringOrEmpty(map.get("badge")), toStringList(map.get("categories")),
                toStringOrEmpty(map.get("scene")), toStringOrEmpty(map.get("previewImageUrl")), (int) toLong(map.get("accentColor")),
                toStringOrEmpty(map.get("canvasSizeLabel")), (int) toLong(map.get("previewHeightDp")));
    }
}
