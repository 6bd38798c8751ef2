/*
 * Relays a list item selection through reflective calls by name. It goes either to a SearchView's
 * hidden onItemSelected(int) or, for a ListPopupWindow, to its drop-down list.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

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
                // Forwards the position unchanged, including -1.
                HiddenCalls.call(SearchView.class, this.target, "onItemSelected", new Class<?>[]{int.class}, position);
                return;
            }
            case 0: 
        }
        // -1 is AdapterView.INVALID_POSITION, meaning no real row was picked, so the list is left
        // untouched.
        if (position == -1) return;
        {
            Object listView = HiddenCalls.get(ListPopupWindow.class, this.target, "mDropDownList");
            // The drop-down list field can be null, and then there is nothing to update.
            if (listView == null) return;
            HiddenCalls.call("androidx.appcompat.widget.DropDownListView", listView, "setListSelectionHidden",
                    new Class<?>[]{boolean.class}, false);
            return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
