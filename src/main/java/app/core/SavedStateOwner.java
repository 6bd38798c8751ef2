/*
 * A LifecycleOwner that also exposes its saved-state registry holder.
 */
package app.core;

public interface SavedStateOwner extends LifecycleOwner {
    ViewModelHolder getSavedStateRegistry();
}
