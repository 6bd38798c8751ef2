/*
 * Members sit in a hash set guarded by the group's monitor; dispose runs once and disposes a
 * snapshot of the members, while delete drops a member without disposing it.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A set of disposables let go together; a member that finishes first takes itself out.
 */
public final class DisposableGroup implements Disposable, DisposableParent {
    public Set<Disposable> resources = new HashSet<>();
    public volatile boolean disposed;

    @Override
    public final boolean delete(Disposable disposable) {
        // This unlocked read of the volatile flag skips locking once the group is disposed; the
        // check repeats under the lock because dispose may run in between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            return !disposed && resources.remove(disposable);
        }
    }

    @Override
    public final void dispose() {
        List<Disposable> toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toDispose = new ArrayList<>(resources);
            resources.clear();
        }
        // Members are disposed outside the lock, so a member calling delete back gets false
        // instead of waiting.
        for (Disposable disposable : toDispose) {
            disposable.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
