package app.core;

import java.lang.ref.WeakReference;

/**
 * A font being fetched for something that shows text; that holder is kept weakly and told to
 * refresh when the fetch ends. failed is set once the fetch has ended.
 */
public final class PendingFontRequest {
    public final WeakReference stateRef;
    public boolean failed;

    public PendingFontRequest(StateAware state) {
        this.stateRef = new WeakReference(state);
    }
}
