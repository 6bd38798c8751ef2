package app.core;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Writes the app's baseline profile for the runtime, off the main thread. The kind tells which
 * start-up step posted it.
 */
public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final Context appContext = this.context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProfileInstaller.writeProfile(appContext);
            }
        }, "ProfileInstaller").start();
    }
}
