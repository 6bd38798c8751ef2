package app.core;

/**
 * A start-up step, made as the start-up task reaches it; kind tells which.
 */
public final class StartupHook {
    public final int kind;

    public StartupHook(int kind) {
        this.kind = kind;
    }
}
