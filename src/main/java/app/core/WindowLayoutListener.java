package app.core;

import android.content.Context;
import androidx.window.extensions.layout.WindowLayoutInfo;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

/**
 * Takes the device's window layout for one context and hands its display features to every
 * callback registered for that context; a callback added later gets the last value first.
 */
public final class WindowLayoutListener implements Consumer<WindowLayoutInfo> {
    private final ReentrantLock lock = new ReentrantLock();
    private final LinkedHashSet<PictureInPictureListener> callbacks = new LinkedHashSet<>();
    private DisplayFeatureInfo lastValue;

    /** One listener serves one context; the device reports that context's window. */
    public WindowLayoutListener(Context context) {
    }

    @Override
    public void accept(WindowLayoutInfo info) {
        lock.lock();
        try {
            lastValue = new DisplayFeatureInfo(info.getDisplayFeatures());
            for (PictureInPictureListener callback : callbacks) {
                callback.accept(lastValue);
            }
        } finally {
            lock.unlock();
        }
    }

    public void addCallback(PictureInPictureListener callback) {
        lock.lock();
        try {
            if (lastValue != null) {
                callback.accept(lastValue);
            }
            callbacks.add(callback);
        } finally {
            lock.unlock();
        }
    }

    public void removeCallback(PictureInPictureListener callback) {
        lock.lock();
        try {
            callbacks.remove(callback);
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        return callbacks.isEmpty();
    }
}
