package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

/**
 * Mode 0 forwards the position to a SearchView. Any other mode handles a pick in a
 * MaterialAutoCompleteTextView dropdown.
 */
public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final View anchorView;

    public AutoCompleteItemClickListener(View anchorView, int mode) {
        this.mode = mode;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemClick(AdapterView parent, View clickedView, int position, long id) {
        switch (mode) {
            case 0:
                ((SearchView) anchorView).q(position);
                return;
            default:
                Object item;
                // A negative position has no row of its own, so the item comes from the popup's
                // selection, or is null.
                if (position < 0) {
                    ListPopupWindow popup = ((MaterialAutoCompleteTextView) anchorView).f;
                    item = !popup.d() ? null : popup.d.getSelectedItem();
                } else {
                    item = ((MaterialAutoCompleteTextView) anchorView).getAdapter().getItem(position);
                }

                MaterialAutoCompleteTextView.b((MaterialAutoCompleteTextView) anchorView, item);

                AdapterView.OnItemClickListener listener = ((MaterialAutoCompleteTextView) anchorView).getOnItemClickListener();
                ListPopupWindow popup = ((MaterialAutoCompleteTextView) anchorView).f;
                if (listener != null) {
                    View selectedView = clickedView;
                    int selectedPosition = position;
                    long selectedId = id;
                    // With no clicked view or a negative position, the listener gets the popup's
                    // selection instead, defaulting to null, -1 and Long.MIN_VALUE.
                    if (clickedView == null || position < 0) {
                        selectedView = popup.d() ? popup.d.getSelectedView() : null;
                        selectedPosition = !popup.d() ? -1 : popup.d.getSelectedItemPosition();
                        selectedId = !popup.d() ? Long.MIN_VALUE : popup.d.getSelectedItemId();
                    }
                    listener.onItemClick(popup.d, selectedView, selectedPosition, selectedId);
                }
                // The popup is dismissed after every pick in this mode, whether or not a listener
                // exists.
                popup.dismiss();
        }
    }
}
