package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

/**
 * Listens for item selection on either a ListPopupWindow or a SearchView, chosen by kind.
 */
public final class ItemSelectionHandler implements AdapterView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public ItemSelectionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0: the target is a ListPopupWindow; any other kind: a SearchView.
    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            default: {
                ((SearchView)this.target).r(position);
                return;
            }
            case 0: 
        }
        // A position of -1 (AdapterView.INVALID_POSITION) means nothing is selected, so the list
        // is left alone.
        if (position == -1) return;
        {
            PopupListView listView = ((ListPopupWindow)this.target).d;
            // With no list view there is nothing to un-hide.
            if (listView == null) return;
            listView.setListSelectionHidden(false);
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
