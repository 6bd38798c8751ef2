package app.core;

import android.view.KeyEvent;

/**
 * Collects the answers of the key handlers for one event (FilterState mode 16 holds them in
 * target); once all have answered and none handled it, the event goes to the text input and then
 * back to the view hierarchy.
 */
public final class KeyDispatcher {
    public final FilterState keyboard;
    public final KeyEvent event;
    public int unanswered;
    public boolean handled;

    public KeyDispatcher(FilterState keyboard, KeyEvent event) {
        this.keyboard = keyboard;
        this.event = event;
        this.unanswered = ((KeyHandler[]) keyboard.target).length;
    }

    public void onAnswer(boolean handled) {
        this.handled |= handled;
        if (--unanswered == 0 && !this.handled) {
            keyboard.dispatchToInputConnection(event);
        }
    }
}
