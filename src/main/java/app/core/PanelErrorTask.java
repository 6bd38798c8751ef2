package app.core;

/**
 * After a gift-name panel failed to load, refreshes it on the UI thread so that its empty state
 * shows. The kind tells which call failed.
 */
public final class PanelErrorTask implements Runnable {
    public final CallbackDispatcher owner;
    public final int kind;

    public PanelErrorTask(CallbackDispatcher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((GiftNamesPanel) this.owner.target).refresh();
    }
}
