/*
 * Lifecycle observer that disables its ToggleController on every state change it receives,
 * whatever the event.
 */
package app.core;

public final class ToggleOffListener implements LifecycleObserver2 {
	public final ToggleController owner;

	public ToggleOffListener(ToggleController owner) {
		this.owner = owner;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, LifecycleEvent e) {
		owner.setEnabled(false);
	}
}
