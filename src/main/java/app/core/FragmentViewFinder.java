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
            : fragment.onFindViewById(id);
    }
	@Override
	public boolean hasView() {
        return parent.hasView() || fragment.onHasView();
    }
}
