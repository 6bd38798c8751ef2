package app.core;

import android.view.KeyEvent;

/**
 * One of the places a key event is offered to before the text input gets it; it tells sink
 * whether it handled the event.
 */
public interface KeyHandler {
    void handle(KeyEvent event, BooleanSink sink);
}
