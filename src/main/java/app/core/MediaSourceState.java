/*
 * Holds per-Uri media state: a lock, an item list that starts null, a retry policy and a retry
 * counter that starts at zero.
 */
package app.core;

import android.net.Uri;

import java.util.List;

public final class MediaSourceState {
    public final MediaLock lock = new MediaLock();
    public List items;
    public RetryPolicy retryPolicy = new GallopSearch(6);
    public int retryCount = 0;
    public final Uri uri;

    public MediaSourceState(Uri uri) {
        this.uri = uri;
    }
}
