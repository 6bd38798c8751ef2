package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * A scan started for a result: the activity that returns it, its scanner view and beep, and
 * whether the result also carries the frame's image path.
 */
public final class ScanSession {
    public final Activity activity;
    public final DecoratedBarcodeView scanner;
    public final BeepPlayer beepPlayer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean returnImagePath;

    public ScanSession(Activity activity, DecoratedBarcodeView scanner) {
        this.activity = activity;
        this.scanner = scanner;
        this.beepPlayer = new BeepPlayer(activity);
    }

    /** Stops the camera and closes the activity. */
    public final void closeScan() {
        scanner.pause();
        activity.finish();
    }
}
