package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Hears of a fragment's state change in an activity, with the fragment's tag and id.
 */
public interface FragmentStateListener {
    void dispatch(Activity activity, Fragment fragment, String tag, long id);
}
