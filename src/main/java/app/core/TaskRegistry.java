/*
 * Tracks disposables in a set guarded by the registry's own lock. remove forgets an item and
 * disposes it, while delete only forgets it. Once the registry is disposed it holds nothing, and
 * anything offered to it is disposed at once.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The workers a pool has made: removing one disposes it, and disposing the registry disposes them
 * all.
 */
public final class TaskRegistry implements Disposable, DisposableParent {
    public final int kind;
    public final Set<Disposable> resources = new HashSet<>();
    public volatile boolean disposed;

    public TaskRegistry(int kind) {
        this.kind = kind;
    }

    /**
     * After disposal, the argument is disposed outside the lock and false is returned, so a late
     * addition is not kept.
     */
    public final boolean add(Disposable disposable) {
        synchronized (this) {
            if (!disposed) {
                resources.add(disposable);
                return true;
            }
        }
        disposable.dispose();
        return false;
    }

    public final boolean remove(Disposable disposable) {
        // Disposes only what delete actually removed, so an item that is not held is left alone.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final synchronized boolean delete(Disposable disposable) {
        return !disposed && resources.remove(disposable);
    }

    @Override
    public final void dispose() {
        // The set is copied and cleared under the lock, then each item is disposed outside it.
        // Dispose callbacks therefore run without the lock held. Setting disposed first makes any
        // later call return at once.
        ArrayList<Disposable> toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toDispose = new ArrayList<>(resources);
            resources.clear();
        }
        for (Disposable disposable : toDispose) {
            disposable.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
