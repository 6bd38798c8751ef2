/*
 * Keeps one ConversationListManager per process, created lazily by the synchronized getInstance
 * from the application context, so later callers get the same object whatever context they pass.
 */
package app.core;

import android.content.Context;

/**
 * Process-wide holder of the conversation list's state, created on first use.
 */
public final class ConversationListManager {
    public static ConversationListManager instance;
    public final Context appContext;

    public ConversationListManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized ConversationListManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConversationListManager(context.getApplicationContext());
        }
        return instance;
    }
}
