package app.core;

import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The range a date range picker's two text fields propose: once both ends are typed and form a
 * valid range it becomes the selector's selection and the listener hears of it; otherwise the
 * listener hears that the selection is not complete, and an invalid range marks both fields.
 */
public final class RangeTextProposal {

    public static void update(RangeDateSelector selector, TextInputLayout startLayout, TextInputLayout endLayout, SelectionChangedListener listener) {
        Long start = (Long) HiddenCalls.get(RangeDateSelector.class, selector, "proposedTextStart");
        Long end = (Long) HiddenCalls.get(RangeDateSelector.class, selector, "proposedTextEnd");
        Class<?>[] layouts = {TextInputLayout.class, TextInputLayout.class};
        if (start == null || end == null) {
            HiddenCalls.call(RangeDateSelector.class, selector, "clearInvalidRange", layouts, startLayout, endLayout);
            listener.onIncompleteSelectionChanged();
        } else if ((Boolean) HiddenCalls.call(RangeDateSelector.class, selector, "isValidRange", new Class<?>[]{long.class, long.class}, start, end)) {
            HiddenCalls.set(RangeDateSelector.class, selector, "selectedStartItem", start);
            HiddenCalls.set(RangeDateSelector.class, selector, "selectedEndItem", end);
            listener.onSelectionChanged(selector.getSelection());
        } else {
            HiddenCalls.call(RangeDateSelector.class, selector, "setInvalidRange", layouts, startLayout, endLayout);
            listener.onIncompleteSelectionChanged();
        }
    }
}
