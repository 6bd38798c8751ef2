package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands each broadcast the tracker registered for to the tracker, which then goes over what it
 * holds.
 */
public final class TrackerBroadcastReceiver extends BroadcastReceiver {
    public final ReceiverTracker tracker;
    public final int kind;

    public TrackerBroadcastReceiver(ReceiverTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        tracker.start();
    }
}
