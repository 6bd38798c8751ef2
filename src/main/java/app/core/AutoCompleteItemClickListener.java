/*
 * Routes list item clicks either to a SearchView or to a MaterialAutoCompleteTextView anchor, as
 * chosen by mode, and calls members of those widgets by name through HiddenCalls. For the text
 * field it fills in the chosen item, replays the click to the field's own listener and then closes
 * the field's popup.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {

    public final int mode;
    public final View anchorView;

    public AutoCompleteItemClickListener(View anchorView, int mode) {
        this.mode = mode;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemClick(AdapterView parent, View clickedView, int position, long id) {
        // Mode 0 treats the anchor as a SearchView; every other mode casts it to
        // MaterialAutoCompleteTextView, so a mismatched anchor fails with ClassCastException.
        switch (mode) {
            case 0:
                HiddenCalls.call(SearchView.class, anchorView, "onItemClicked", new Class[]{int.class, int.class, String.class}, position, 0, null);
                return;
            default:
                Object item;
                // A negative position means the click is not tied to a row, so the item comes from
                // the popup list's current selection, or is null when the popup is hidden.
                if (position < 0) {
                    ListPopupWindow popup = (ListPopupWindow) HiddenCalls.get(MaterialAutoCompleteTextView.class, anchorView, "modalListPopup");
                    item = !popup.isShowing() ? null : popup.getListView().getSelectedItem();
                } else {
                    item = ((MaterialAutoCompleteTextView) anchorView).getAdapter().getItem(position);
                }

                HiddenCalls.call(MaterialAutoCompleteTextView.class, anchorView, "updateText", new Class[]{Object.class}, item);

                AdapterView.OnItemClickListener listener = ((MaterialAutoCompleteTextView) anchorView).getOnItemClickListener();
                ListPopupWindow popup = (ListPopupWindow) HiddenCalls.get(MaterialAutoCompleteTextView.class, anchorView, "modalListPopup");
                if (listener != null) {
                    View selectedView = clickedView;
                    int selectedPosition = position;
                    long selectedId = id;
                    // Without a row view, or with a negative position, the forwarded arguments
                    // come from the popup's selection; a hidden popup yields null, -1 and
                    // Long.MIN_VALUE.
                    if (clickedView == null || position < 0) {
                        selectedView = popup.isShowing() ? popup.getListView().getSelectedView() : null;
                        selectedPosition = !popup.isShowing() ? -1 : popup.getListView().getSelectedItemPosition();
                        selectedId = !popup.isShowing() ? Long.MIN_VALUE : popup.getListView().getSelectedItemId();
                    }
                    listener.onItemClick(popup.getListView(), selectedView, selectedPosition, selectedId);
                }
                // The popup is dismissed whether or not the field has a listener.
                popup.dismiss();
        }
    }
}
