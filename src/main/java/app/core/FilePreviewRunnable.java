package app.core;

import android.os.Environment;
import android.widget.Toast;

import com.meldero.maiyou.file.FilePreviewActivity;

import java.io.File;

/**
 * Mode 0 copies the previewed file into the app's Downloads folder (used when the document picker
 * can't start) and reports the outcome on the UI thread; mode 1 tells of a save, mode 2 of a failure.
 */
public final class FilePreviewRunnable implements Runnable {
    public final FilePreviewActivity activity;
    public final int mode;

    public FilePreviewRunnable(FilePreviewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    activity.copyFile(new File(activity.filePath), new File(dir, activity.fileName));
                    activity.runOnUiThread(new FilePreviewRunnable(activity, 1));
                } catch (Exception e) {
                    activity.runOnUiThread(new FilePreviewRunnable(activity, 2));
                }
                return;
            case 1:
                Toast.makeText(activity, StringIds.save_success, Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(activity, StringIds.save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
