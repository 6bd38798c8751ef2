/*
 * Runs one of two FirebaseMessaging startup steps on whatever thread executes it, calling the
 * library's named methods through HiddenCalls.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * taskType 0 starts a token sync when auto-init is on. Any other value sets up proxied
 * notifications.
 */
public final class FirebaseMessagingTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final int taskType;

    public FirebaseMessagingTask(FirebaseMessaging messaging, int taskType) {
        this.taskType = taskType;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        FirebaseMessaging messaging = this.messaging;
        switch(taskType) {
            case 0:
                // With auto-init off, the task does nothing.
                if (messaging.isAutoInitEnabled()) {
                    HiddenCalls.call(FirebaseMessaging.class, messaging, "startSyncIfNecessary", new Class<?>[0]);
                }
                break;
            // Every value other than 0 lands here, and no auto-init check is made.
            default:
                HiddenCalls.call(FirebaseMessaging.class, messaging, "initializeProxyNotifications", new Class<?>[0]);
        }

    }
}
