package app.core;

import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

/**
 * kind 12: lays a watermark with the given text over the whole dialog; it must run on the UI
 * thread. A dialog without a window gets none.
 */
public final class LogUploadCallback implements Runnable {
    public final WatermarkCallback owner;
    public final Dialog dialog;
    public final String watermarkText;
    public final int kind;

    public LogUploadCallback(WatermarkCallback owner, Dialog dialog, String watermarkText, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.watermarkText = watermarkText;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WatermarkView watermarkView = new WatermarkView(dialog.getContext());
        watermarkView.setWatermarkInfo(watermarkText, "", "");
        ((ViewGroup) window.getDecorView()).addView(watermarkView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
