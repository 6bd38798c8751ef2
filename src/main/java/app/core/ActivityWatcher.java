/*
 * Watches the activity lifecycle in one of two roles, chosen by the constructor. Built around one
 * activity, it records when that activity starts and is destroyed. After it is destroyed without
 * ever having started, a later pause of an activity whose reflected token matches pendingToken and
 * whose hash matches posts a TaskRunnable to the front of the handler queue, at most once. Built
 * around the application, it stores each resumed activity as the current one and asks the
 * application to show its privacy dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meldero.maiyou.MaiyouApplication;

public final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    public final int activityHash;
    public boolean started = false;
    public boolean destroyed = false;
    public boolean removed = false;
    public Activity activity;
    public Object pendingToken;

    public ActivityWatcher(Activity activity) {
        this.activity = activity;
        // The hash is captured now, while the activity is still held, so a later pause can be
        // matched after this reference is cleared.
        this.activityHash = activity.hashCode();
    }

    /**
     * Follows the application's front activity (MaiyouApplication.currentActivity), where a
     * pending update dialog is shown.
     */
    public MaiyouApplication application;

    public ActivityWatcher(MaiyouApplication application, int mode) {
        this.application = application;
        // No activity is held in this role, so the started and destroyed checks never match and
        // onActivityPaused never posts anything.
        this.activityHash = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (application != null) {
            // A weak reference lets a destroyed activity be collected even while the application
            // still points at it.
            application.currentActivity = new java.lang.ref.WeakReference(activity);
            MaiyouApplication.showPrivacyDialog(application);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Posts the pending work once, for the activity that still holds the saved token
        if (this.destroyed && !this.removed && !this.started) {
            // The token is compared by identity, so only the exact saved object counts as a match.
            Object ref = this.pendingToken;
            boolean posted = true;
            try {
                // Reflection failures land in the catch below, which leaves the state untouched so
                // that a later pause can try again.
                Object currentToken = ActivityReflection.tokenField.get(activity);

                if (currentToken != ref) {
                    posted = false;
                } else {
                    if (activity.hashCode() != this.activityHash) {
                        posted = false;
                    } else {
                        ref = ActivityReflection.holderField.get(activity);
                        // Posting at the front makes the task run ahead of messages already queued
                        // on the handler.
                        ActivityReflection.handler.postAtFrontOfQueue(new TaskRunnable(ref, currentToken, 4));
                    }
                }
            } catch (Throwable e) {
                posted = false;
            }

            if (posted) {
                // Setting removed blocks any second post, and clearing the token drops the held
                // reference.
                this.removed = true;
                this.pendingToken = null;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the watched instance, compared by identity, is marked destroyed; dropping the
        // reference lets it be collected.
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }
}
