/*
 * Binds an activity, a fragment, a tag and a numeric id so they can be handed to fragment state
 * listeners later through one ActionConsumer.
 */
package app.core;

import android.app.Activity;

/**
 * Captures fragment event arguments and replays them to each listener passed to accept.
 */
public final class FragmentTransactionTask implements ActionConsumer {
    public final Activity activity;
    public final androidx.fragment.app.Fragment fragmentManager;
    public final String tag;
    public final long id;

    public FragmentTransactionTask(Activity activity, androidx.fragment.app.Fragment fragmentManager, String tag, long id) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.id = id;
    }

    /**
     * Each call passes the same captured values; a listener that is not a FragmentStateListener
     * fails the cast.
     */
    @Override
    public final void accept(Object listener) {
        ((FragmentStateListener)listener).dispatch(this.activity, this.fragmentManager, this.tag, this.id);
    }
}
