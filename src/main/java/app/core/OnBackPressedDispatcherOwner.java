/*
 * Marks a lifecycle owner that also exposes a back-press dispatcher.
 */
package app.core;

public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    BackPressedDispatcher getOnBackPressedDispatcher();
}
