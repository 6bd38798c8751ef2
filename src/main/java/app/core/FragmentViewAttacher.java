/*
 * Waits for one fragment's view to be created, then unregisters itself and passes that view and
 * the stored FrameLayout to container.addViewToContainer.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 片段视图附加器
 */
public final class FragmentViewAttacher extends FragmentManager.FragmentLifecycleCallbacks {

    public final FragmentContainer container;
    public final Fragment fragment;
    public final FrameLayout layout;

    public FragmentViewAttacher(FragmentContainer container, Fragment fragment, FrameLayout layout) {
        this.container = container;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // The fragment is matched by identity, so callbacks for any other fragment are ignored,
        // and unregistering first makes the hand-off happen only once.
        if (f == fragment) {
            fm.unregisterFragmentLifecycleCallbacks(this);
            container.addViewToContainer(v, layout);
        }
    }
}
