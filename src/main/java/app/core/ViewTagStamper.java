package app.core;

/**
 * The view tag keys a stamp step uses: one that gets the current time, one that is cleared; -1
 * leaves a key unused.
 */
public final class ViewTagStamper {
    public final int timeTagKey;
    public final int clearTagKey;

    public ViewTagStamper(int timeTagKey, int clearTagKey) {
        this.timeTagKey = timeTagKey;
        this.clearTagKey = clearTagKey;
    }
}
