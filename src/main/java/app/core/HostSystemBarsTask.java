package app.core;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

/**
 * Sets the editor screen's system bar icons dark (light bars) or light as the Flutter page asks,
 * then answers the page (kind 1). Runs on the UI thread.
 */
public final class HostSystemBarsTask implements Runnable {
    public final PsdEditorFlutterActivity activity;
    public final boolean lightBars;
    public final ResultCallback result;
    public final int kind;

    public HostSystemBarsTask(PsdEditorFlutterActivity activity, boolean lightBars, ResultCallback result, int kind) {
        this.activity = activity;
        this.lightBars = lightBars;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Window window = activity.getWindow();
        if (window != null) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(lightBars);
            controller.setAppearanceLightNavigationBars(lightBars);
        }
        ((MethodResult) result).success(null);
    }
}
