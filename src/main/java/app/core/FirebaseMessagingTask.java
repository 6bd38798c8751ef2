package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * taskType 0 calls i. Any other value calls d.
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
                FirebaseMessaging.i(messaging);
                break;
            default:
                FirebaseMessaging.d(messaging);
        }

    }
}
