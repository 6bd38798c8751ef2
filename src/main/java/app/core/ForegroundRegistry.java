package app.core;

import android.app.Activity;

import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.lifecycle.LifecycleObserver;

/**
 * Tells listeners of the app's moves to the foreground and the background, as the APM lifecycle
 * subject sees them once it is registered with the application.
 */
public final class ForegroundRegistry {
    public static final ForegroundRegistry instance = new ForegroundRegistry();

    public final void addListener(final ActivityLifecycleListener listener) {
        AppLifecycleSubject.getInstance().addObserver(new LifecycleObserver() {
            @Override
            public void onForeground(Activity activity) {
                listener.onForeground();
            }

            @Override
            public void onBackground(Activity activity) {
                listener.onBackground(activity);
            }
        });
    }
}
