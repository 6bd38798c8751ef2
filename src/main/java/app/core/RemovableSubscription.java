/*
 * Listener subscription that removes its listener from the owning registry when the frame callback
 * finishes. A failure leaves the listener registered.
 */
package app.core;

public final class RemovableSubscription implements FrameCallback {
    public final RegistryListener listener;
    public final ListenerRegistry owner;

    public RemovableSubscription(final ListenerRegistry owner, final RegistryListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onFinished() {
        // Removes the listener from the owner's listeners collection; a listener that is no longer
        // there leaves it unchanged.
        this.owner.listeners.remove(this.listener);
    }

    @Override
    public final void onFailed() {
    }
}
