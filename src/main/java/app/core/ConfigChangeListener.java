/*
 * Callback that ignores its argument. If the owner currently has a listener, it reports the
 * activity together with the owner's current state for that activity.
 */
package app.core;

import android.app.Activity;

public final class ConfigChangeListener implements PictureInPictureListener {
    public final ConfigOwner owner;
    public final Activity activity;

    public ConfigChangeListener(ConfigOwner configOwner, Activity activity) {
        this.owner = configOwner;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ConfigOwner configOwner = this.owner;
        Preconditions.checkNotNullParameter(configOwner, "this$0");
        Activity activity = this.activity;
        Preconditions.checkNotNullParameter(activity, "$activity");
        // The listener is read when the callback runs, so a listener set or cleared after
        // construction is honoured.
        ConfigListener configListener = configOwner.listener;
        if (configListener != null) {
            configListener.notifyChanged(activity, configOwner.currentState(activity));
        }
    }
}
