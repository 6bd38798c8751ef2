package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * A queue of tasks or disposables, taken from the front. Disposing it disposes every disposable
 * it holds; what is added after that is disposed at once and not kept.
 */
public final class TaskQueue extends ArrayDeque implements Disposable, DisposableParent {
    public final int kind;
    public volatile boolean disposed;

    public TaskQueue() {
        this(0);
    }

    public TaskQueue(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean add(Object item) {
        synchronized (this) {
            if (!disposed) {
                return super.add(item);
            }
        }
        if (item instanceof Disposable) {
            ((Disposable) item).dispose();
        }
        return false;
    }

    @Override
    public final synchronized boolean delete(Disposable disposable) {
        return !disposed && remove(disposable);
    }

    @Override
    public final void dispose() {
        ArrayList items;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            items = new ArrayList(this);
            clear();
        }
        for (Object item : items) {
            if (item instanceof Disposable) {
                ((Disposable) item).dispose();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
