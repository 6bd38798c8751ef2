package app.core;

/** Tracks window layout through a registry; a closed flow of layout values removes its callback there. */
public final class WindowLayoutCallbackHolder {
    public final WindowLayoutCallbackRegistry registry;

    public WindowLayoutCallbackHolder(WindowLayoutCallbackRegistry registry) {
        this.registry = registry;
    }
}
