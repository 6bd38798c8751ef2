package app.core;

import android.app.Activity;

import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One class for several roles, picked by kind: 0 answers a group-info query for the watermark
 * (handler is its FilterState), 1 answers the song-list categories call of the editor (handler is
 * its PsdEditorPresenter), 3 is the APM's event record file, 10 tells a GC dispatcher's listeners
 * of a tick (handler is the dispatcher), 21 answers the accessibility channel (handler is its
 * PolicyConsentManager). The one-argument instance is a registry (see its constructor).
 */
public final class ThreadPool implements Runnable, V2TIMValueCallback, ApiCallback3, ResultCallback4 {
    public final int kind;
    public final Object handler;
    public Object file;
    public volatile Object primary;
    public volatile Object secondary;

    public ThreadPool(int kind) {
        this.kind = kind;
        this.handler = null;
    }

    public ThreadPool(Object handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    /**
     * The registry of config services: primary maps each key to its service, and secondary marks
     * that the lifecycle callbacks are registered.
     */
    public ThreadPool(Object unused) {
        this(-1);
        this.primary = new ConcurrentHashMap<>();
        this.secondary = new AtomicBoolean();
    }

    /** Kind 11: the crash sampling initializer (handler) and its settings (primary). */
    public ThreadPool(Object handler, Object primary, int kind) {
        this(handler, kind);
        this.primary = primary;
    }

    public final void setPrimary(Object primary) {
        this.primary = primary;
    }

    public final void setSecondary(Object secondary) {
        this.secondary = secondary;
    }

    /** Kind 3: the record file in the app's files folder, created when missing. */
    public final synchronized void prepare() throws IOException {
        if (file == null) {
            file = new File(AppContextHolder.INSTANCE.appContext.getFilesDir(), "apm_event_records");
        }
        if (!((File) file).exists()) {
            ((File) file).createNewFile();
        }
    }

    /** Kind 10: a GC tick for every listener registered with the dispatcher. */
    @Override
    public final void run() {
        for (Object listener : new ArrayList<>(((GcDispatcher) handler).listeners)) {
            if (listener instanceof FlagNotifier) {
                ((FlagNotifier) listener).onTick();
            }
        }
    }

    @Override
    public final void onSuccess(Object data) {
        if (kind == 0) {
            // The group was found: the watermark step goes on on the activity's thread.
            Activity activity = (Activity) ((WeakReference) ((FilterState) handler).target).get();
            if (activity != null) {
                activity.runOnUiThread(new DispatchRunnable3(this, 8));
            }
            return;
        }
        // Kind 1: the categories go to the editor as maps of id and name (TaskDispatcher's last
        // kind).
        PsdEditorPresenter presenter = (PsdEditorPresenter) handler;
        presenter.activity.runOnUiThread(new TaskDispatcher(presenter, presenter.result, data, 29));
    }

    @Override
    public final void onError(int code, String message) {
        if (kind == 1) {
            ((PsdEditorPresenter) handler).onError(code, message);
        }
    }

    /** Kind 21: no accessibility bridge runs here, so each message is answered empty. */
    @Override
    public final void onResult(Object message, ResponseCallback reply) {
        reply.onSuccess(null);
    }
}
