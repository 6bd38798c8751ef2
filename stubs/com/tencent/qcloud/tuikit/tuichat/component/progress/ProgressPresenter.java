package com.tencent.qcloud.tuikit.tuichat.component.progress;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands upload and download progress, keyed by message or file id, to the views that show it. */
public class ProgressPresenter {
    private static final ProgressPresenter INSTANCE = new ProgressPresenter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<ProgressListener>> listeners = new HashMap<>();

    public static ProgressPresenter getInstance() {
        return INSTANCE;
    }

    public synchronized void registerProgressListener(String id, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(id);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(id, list);
        }
        list.add(listener);
    }

    public synchronized void unregisterProgressListener(String id, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(id);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Posts the progress to each listener of the id on the main thread. */
    public void updateProgress(String id, int progress) {
        List<ProgressListener> list;
        synchronized (this) {
            list = listeners.get(id);
        }
        if (list == null) {
            return;
        }
        for (ProgressListener listener : list) {
            mainHandler.post(() -> c(listener, progress));
        }
    }

    public static void b(ProgressListener listener, Integer progress) {
        listener.onProgress(progress);
    }

    public static void c(ProgressListener listener, int progress) {
        listener.onProgress(progress);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
