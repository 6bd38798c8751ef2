package app.core;

import android.view.View;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;

/**
 * Runs after the group info page is laid out (kind 1) or shown again (kind 0): the kit redraws
 * its rows with their own backgrounds, so they are cleared again to keep the page's flat look.
 */
public final class DeferredViewAction implements Runnable {
    public final CustomGroupInfoFragment fragment;
    public final View view;
    public final int kind;

    public DeferredViewAction(CustomGroupInfoFragment fragment, View view, int kind) {
        this.fragment = fragment;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.isFragmentActive()) {
            CustomGroupInfoFragment.clearLineBackgrounds(view);
        }
    }
}
