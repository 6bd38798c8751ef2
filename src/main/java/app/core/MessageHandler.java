package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the messages of an owner's handler; the kind tells which owner. Kind 4 serves an
 * AutoFocusHelper: message 1 starts the next focus attempt. Messages it doesn't know are left to
 * the handler.
 */
public final class MessageHandler implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public MessageHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 9: the engine's text-processing plugin, over the process-text channel (owner). */
    public MessageHandler(PolicyConsentManager processTextChannel) {
        this(processTextChannel, 9);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (this.kind == 4 && message.what == 1) {
            AutoFocusHelper helper = (AutoFocusHelper) this.owner;
            synchronized (helper) {
                // Not while stopped, and only one attempt at a time.
                if (helper.focusSupported && !helper.focusPending && !helper.focusRequested) {
                    try {
                        helper.camera.autoFocus(helper.focusCallback);
                        helper.focusRequested = true;
                    } catch (RuntimeException e) {
                        helper.scheduleRetry();
                    }
                }
            }
            return true;
        }
        return false;
    }
}
