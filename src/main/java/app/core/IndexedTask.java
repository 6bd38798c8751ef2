package app.core;

/**
 * A shared runnable; kind 5 does nothing when run.
 */
public final class IndexedTask implements Runnable {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
