package app.core;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Emulates unhandled-key callbacks on releases before API 28: per view, the last key event seen
 * and the view that captured each pressed key. trackedViews holds the views with listeners.
 */
public final class UnhandledKeyTracker {
    public static final ArrayList trackedViews = new ArrayList();

    public Reference lastEvent;
    public SparseArray capturedKeys;

    /**
     * Hands the last key event seen by the receiver to its unhandled-key listeners, last added
     * first, until one consumes it.
     */
    public static boolean notifyListeners(View receiver) {
        UnhandledKeyTracker tracker = (UnhandledKeyTracker) receiver.getTag(ViewTagIds.tag_unhandled_key_event_manager);
        KeyEvent event = tracker == null || tracker.lastEvent == null ? null : (KeyEvent) tracker.lastEvent.get();
        ArrayList listeners = (ArrayList) receiver.getTag(ViewTagIds.tag_unhandled_key_listeners);
        if (event == null || listeners == null) {
            return false;
        }
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (((ViewCompat.OnUnhandledKeyEventListenerCompat) listeners.get(i)).onUnhandledKeyEvent(receiver, event)) {
                return true;
            }
        }
        return false;
    }
}
