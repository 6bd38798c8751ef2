/*
 * Holds seven untyped Object fields whose meaning depends on the constructor used: tooltip window
 * parts, a positional tuple of integers, Brightness values and flags, deduplicated category tags
 * with sanitized lists, or the details of a cloud font download. The Callback2 methods read the
 * fields only in the font-download layout. A successful response is written to a file under the
 * activity's files directory, registered through FontRegistry and passed to the listener on the UI
 * thread, while failures and unsuccessful or bodiless responses reach the listener on the UI
 * thread with their own codes.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class FontDownloadCallback implements Callback2 {
    public Object activity;
    public Object callback;
    public Object extra;
    public Object location;
    public Object params;
    public Object rect;
    public Object title;

    public FontDownloadCallback() {
    }

    /**
     * Inflates abc_tooltip and keeps the Context in callback, the root view in extra and its
     * message TextView in title; the window parameters built here are then filled with a title,
     * the package name, sizes, format, flags and the tooltip animation.
     */
    public FontDownloadCallback(Context context) {
        params = new WindowManager.LayoutParams();
        rect = new Rect();
        location = new int[2];
        activity = new int[2];
        callback = context;
        extra = LayoutInflater.from(context).inflate(LayoutResources.abc_tooltip, null);
        title = (TextView) ((View) extra).findViewById(IdsSearch.message);
        ((WindowManager.LayoutParams) params).setTitle(FontDownloadCallback.class.getSimpleName());
        ((WindowManager.LayoutParams) params).packageName = ((Context) callback).getPackageName();
        ((WindowManager.LayoutParams) params).type = 1002;
        ((WindowManager.LayoutParams) params).width = -2;
        ((WindowManager.LayoutParams) params).height = -2;
        ((WindowManager.LayoutParams) params).format = -3;
        ((WindowManager.LayoutParams) params).windowAnimations = StyleResources.Animation_AppCompat_Tooltip;
        ((WindowManager.LayoutParams) params).flags = 24;
    }

    /**
     * Stores the seven arguments positionally without checks; every parameter is a boxed type, so
     * nulls are kept as given.
     */
    public FontDownloadCallback(Integer first, Brightness firstBrightness, Boolean firstFlag, Integer second, Brightness secondBrightness, Integer third, Boolean secondFlag) {
        this.callback = first;
        this.extra = firstBrightness;
        this.title = firstFlag;
        this.params = second;
        this.rect = secondBrightness;
        this.location = third;
        this.activity = secondFlag;
    }

    public FontDownloadCallback(ArrayList tags, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList, Boolean firstFlag, Boolean secondFlag) {
        LinkedHashMap cache = SongListRepository.cache;
        ArrayList unique = new ArrayList();
        // A null tags list gives an empty list; null tags and tags with empty names are dropped,
        // and the first of any duplicates wins: (5,"Rock"), (5,"Pop"), (0,"Rock") keeps only the
        // first, since the second shares id 5 and the third the name.
        if (tags != null) {
            for (Object item : tags) {
                CategoryTag tag = (CategoryTag) item;
                if (tag != null && !TextUtils.isEmpty(tag.name)) {
                    // A tag counts as present when a kept tag has the same positive id or the same name.
                    boolean contains = false;
                    for (Iterator it = unique.iterator(); it.hasNext(); ) {
                        CategoryTag existing = (CategoryTag) it.next();
                        long existingId = existing.id;
                        if ((existingId > 0 && tag.id > 0 && existingId == tag.id) || existing.name.equals(tag.name)) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        unique.add(tag);
                    }
                }
            }
        }
        // All five lists are wrapped unmodifiable, and the four extra lists pass through
        // SongListRepository.sanitize first.
        this.callback = Collections.unmodifiableList(unique);
        this.extra = Collections.unmodifiableList(SongListRepository.sanitize(firstList));
        this.title = Collections.unmodifiableList(SongListRepository.sanitize(secondList));
        this.params = Collections.unmodifiableList(SongListRepository.sanitize(thirdList));
        this.rect = Collections.unmodifiableList(SongListRepository.sanitize(fourthList));
        this.location = firstFlag;
        this.activity = secondFlag;
    }

    /**
     * The layout the Callback2 methods expect: activity the editor, callback the listener, extra
     * the URL, title the font id, params the font name, rect a detail string and location the
     * kind.
     */
    public FontDownloadCallback(PsdEditorFlutterActivity editorActivity, ResultCallback9 listener, String url, String fontId, String fontName, String detail, String kind) {
        this.activity = editorActivity;
        this.callback = listener;
        this.extra = url;
        this.title = fontId;
        this.params = fontName;
        this.rect = detail;
        this.location = kind;
    }

    /**
     * Hands the IOException to the listener on the UI thread with code 6.
     */
    @Override
    public final void onFailure(CopyableMarker call, IOException exception) {
        ((PsdEditorFlutterActivity) activity).runOnUiThread(new DispatchRunnable2((ResultCallback9) callback, 6, exception));
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) throws IOException {
        // Only a successful response with a body is saved; anything else reaches the final
        // dispatch with code 4 and the response itself.
        if (response.isSuccessful()) {
            ResponseBody body = response.body;
            if (body != null) {
                PsdEditorFlutterActivity activity = (PsdEditorFlutterActivity) this.activity;
                ArrayList fontItems = FontRegistry.SYSTEM_FONTS;
                File cloudDir = new File(activity.getFilesDir(), "songlist_fonts/cloud");
                // If the directory still can't be created, opening the file below throws
                // FileNotFoundException.
                if (!cloudDir.exists()) cloudDir.mkdirs();

                // Only a URL ending exactly in .otf keeps that extension; any other URL, even one
                // with a query after .otf, gives .ttf.
                String ext = ((String) extra).endsWith(".otf") ? ".otf" : ".ttf";
                // Every character other than letters, digits, dot, underscore and hyphen becomes
                // an underscore, so id "a/b" with name "My Font" gives "a_b_My_Font.ttf".
                String safeLocation = ((String) params).replaceAll("[^a-zA-Z0-9._-]", "_");
                String safeId = ((String) title).replaceAll("[^a-zA-Z0-9._-]", "_");
                String filename = safeId + "_" + safeLocation + ext;
                File target = new File(cloudDir, filename);

                // The whole body is held in memory and then copied in 8 KB chunks; an existing
                // file with the same name is overwritten.
                java.io.InputStream source = new java.io.ByteArrayInputStream(body.bytes());
                try {
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = source.read(buf)) != -1) out.write(buf, 0, n);
                        out.flush();
                    }
                } catch (Throwable e) {
                    try {
                        source.close();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                source.close();

                // Registry errors are swallowed so the listener still gets the file; a null detail
                // or name is stored as an empty string.
                try {
                    FontRegistry.saveDownloadedFont(
                            (PsdEditorFlutterActivity) this.activity,
                            new DownloadedFont(
                                    (String) title,
                                    rect != null ? (String) rect : "",
                                    params != null ? (String) params : "",
                                    (String) location,
                                    target.getAbsolutePath(),
                                    System.currentTimeMillis()
                            )
                    );
                } catch (Throwable ignored) {
                }
                ((PsdEditorFlutterActivity) this.activity).runOnUiThread(new DispatchRunnable2((ResultCallback9) callback, 5, target));
                // Returning here keeps the success path from also sending the code-4 dispatch.
                return;
            }
        }
        ((PsdEditorFlutterActivity) activity).runOnUiThread(new DispatchRunnable2((ResultCallback9) callback, 4, response));
    }
}
