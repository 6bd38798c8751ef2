package app.core;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers one call of the song-list editor's channel (result) from the work the design API does
 * for it, on the editor's UI thread. kind names the call: 2 a template's detail, 3 a template's
 * launch (with stage events sent to the editor on the way), 4 the membership status, 5 and 7 the
 * cloud fonts, 6 a refresh of the font catalog.
 */
public final class PsdEditorPresenter implements ApiCallback3 {
    public final PsdEditorFlutterActivity activity;
    public final ResultCallback result;
    public final int kind;

    public PsdEditorPresenter(PsdEditorFlutterActivity activity, ResultCallback result, int kind) {
        this.activity = activity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 2:
                onDetail((SongListTemplate) data);
                return;
            case 4:
                activity.runOnUiThread(new DispatchTask4(this, result, data, 2));
                return;
            case 6:
                FontRegistry.saveCloudFonts(activity, toFontEntries((List) data));
                activity.runOnUiThread(new SongListActionRunnable(this, result, 0));
                return;
            default:
                activity.runOnUiThread(new DispatchTask4(this, result, FontRegistry.mergeWithDownloaded(activity, toFontEntries((List) data)), 3));
        }
    }

    @Override
    public void onError(int code, String message) {
        onError(message);
    }

    /** The call fails with the message; a launch also tells the editor it stopped. */
    public void onError(final String message) {
        if (kind == 3) {
            sendEvent("failed", message, null);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MethodResult) result).error("request_failed", message, null);
            }
        });
    }

    public void onDetail(SongListTemplate template) {
        activity.runOnUiThread(new DispatchTask4(this, result, template, 0));
    }

    /** Tells the editor how a template launch goes: its stage, a message and a percentage. */
    public void sendEvent(String stage, String message, Integer progress) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("stage", stage);
        event.put("message", message);
        event.put("progress", progress);
        activity.runOnUiThread(new DispatchRunnable2(activity.channel, 2, event));
    }

    /** The design API's fonts as the editor's cloud fonts, none of them on the device yet. */
    public static ArrayList<FontEntry> toFontEntries(List fonts) {
        ArrayList<FontEntry> entries = new ArrayList<>();
        if (fonts != null) {
            for (Object item : fonts) {
                FontInfo font = (FontInfo) item;
                if (font != null) {
                    entries.add(new FontEntry(String.valueOf(font.getId()), font.getFontName(), font.getFontFamily(), 1, false, null, font.getFontUrl(), font.getPreviewUrl()));
                }
            }
        }
        return entries;
    }
}
