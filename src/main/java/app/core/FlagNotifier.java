/*
 * Fires new MultiTaskHelper(14) once when the reported total first drops to zero, and again on
 * each tick until a non-zero total clears the flag.
 */
package app.core;

public final class FlagNotifier implements ValueCallback2 {

    public volatile boolean notified = false;

    @Override
    public final void onValue(int total, long current) {
        if (total == 0) {
            if (!notified) {
                notified = true;
                new MultiTaskHelper(14);
            }
        } else {
            notified = false;
        }
    }

    public final void onTick() {
        if (notified) {
            new MultiTaskHelper(14);
        }
    }
}
