package app.core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The monitors' report session: the app context, the extra parameters every report carries, and
 * the thread its work runs on. It listens to the app's activities through the shared dispatcher.
 */
public final class ReportSession extends ActivityLifecycleAdapter {
    public Context context;
    public Map extraParams;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
