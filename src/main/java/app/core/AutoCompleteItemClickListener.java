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
                reflect(anchorView, SearchView.class, "onItemClicked", new Class[]{int.class, int.class, String.class}, position, 0, null);
                return;
            default:
                Object item;
                // A negative position has no row of its own, so the item comes from the popup's
                // selection, or is null.
                if (position < 0) {
                    ListPopupWindow popup = (ListPopupWindow) reflect(anchorView, MaterialAutoCompleteTextView.class, "modalListPopup", null);
                    item = !popup.isShowing() ? null : popup.getListView().getSelectedItem();
                } else {
                    item = ((MaterialAutoCompleteTextView) anchorView).getAdapter().getItem(position);
                }

                reflect(anchorView, MaterialAutoCompleteTextView.class, "updateText", new Class[]{Object.class}, item);

                AdapterView.OnItemClickListener listener = ((MaterialAutoCompleteTextView) anchorView).getOnItemClickListener();
                ListPopupWindow popup = (ListPopupWindow) reflect(anchorView, MaterialAutoCompleteTextView.class, "modalListPopup", null);
                if (listener != null) {
                    View selectedView = clickedView;
                    int selectedPosition = position;
                    long selectedId = id;
                    // With no clicked view or a negative position, the listener gets the popup's
                    // selection instead, defaulting to null, -1 and Long.MIN_VALUE.
                    if (clickedView == null || position < 0) {
                        selectedView = popup.isShowing() ? popup.getListView().getSelectedView() : null;
                        selectedPosition = !popup.isShowing() ? -1 : popup.getListView().getSelectedItemPosition();
                        selectedId = !popup.isShowing() ? Long.MIN_VALUE : popup.getListView().getSelectedItemId();
                    }
                    listener.onItemClick(popup.getListView(), selectedView, selectedPosition, selectedId);
                }
                // The popup is dismissed after every pick in this mode, whether or not a listener
                // exists.
                popup.dismiss();
        }
    }

    // The library members used here are private or package-private: reached by reflection. With
    // no parameter types, name is a field that is read.
    private static Object reflect(Object target, Class cls, String name, Class[] types, Object... args) {
        try {
            if (types == null) {
                java.lang.reflect.Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            }
            java.lang.reflect.Method method = cls.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
