/*
 * View lookup that prefers the parent container and otherwise asks the dialog fragment through
 * HiddenCalls, naming onFindViewById or onHasView.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class FragmentViewFinder extends ViewContainer {
	public final DialogFragment fragment;
	public final ViewContainer parent;
	
	public FragmentViewFinder(DialogFragment fragment, ViewContainer parent) {
		super();
		this.fragment = fragment;
		this.parent = parent;
	}
	@Override
	public View findViewById( int id) {
        return parent.hasView() ? parent.findViewById(id)
            : (View) HiddenCalls.call(DialogFragment.class, fragment, "onFindViewById", new Class<?>[]{int.class}, id);
    }
	@Override
	public boolean hasView() {
        // Short-circuits, so the fragment is queried only when the parent reports no view.
        return parent.hasView() || (Boolean) HiddenCalls.call(DialogFragment.class, fragment, "onHasView", new Class<?>[0]);
    }
}
