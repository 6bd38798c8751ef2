/*
 * Serves the buttons of a MaterialDatePicker by reaching the picker's private listener lists,
 * selector and views through HiddenCalls. actionType 0 acts as the confirm button, 1 as the cancel
 * button, and any other value as the header toggle.
 */
package app.core;

import android.view.View;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.internal.CheckableImageButton;

import java.util.Iterator;

public final class MaterialDatePickerClickListener implements View.OnClickListener {
    public final int actionType;
    public final MaterialDatePicker picker;

    public MaterialDatePickerClickListener(MaterialDatePicker picker, int actionType) {
        this.actionType = actionType;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        MaterialDatePicker picker = this.picker;
        Iterator iterator;
        switch(this.actionType) {
            case 0:
                // Every positive-button listener receives the selection before the picker is dismissed.
                iterator = ((Iterable) HiddenCalls.get(MaterialDatePicker.class, picker, "onPositiveButtonClickListeners")).iterator();
                while (iterator.hasNext()) {
                    MaterialPickerOnPositiveButtonClickListener listener = (MaterialPickerOnPositiveButtonClickListener) iterator.next();
                    // getSelection is read once for each listener.
                    listener.onPositiveButtonClick(picker.getSelection());
                }

                // Dismissal comes last, so a listener that throws leaves the picker open.
                picker.dismiss();
                return;
            case 1:
                // Every negative-button listener sees the click before the picker is dismissed.
                iterator = ((Iterable) HiddenCalls.get(MaterialDatePicker.class, picker, "onNegativeButtonClickListeners")).iterator();

                while(iterator.hasNext()) {
                    View.OnClickListener listener = (View.OnClickListener)iterator.next();
                    // Each listener receives the clicked view itself.
                    listener.onClick(view);
                }

                picker.dismiss();
                break;
            default:
                // The confirm button's enabled state follows the selection before the header toggle is
                // toggled and applied.
                boolean valid = ((DateSelector) HiddenCalls.get(MaterialDatePicker.class, picker, "dateSelector")).isSelectionComplete();
                ((View) HiddenCalls.get(MaterialDatePicker.class, picker, "confirmButton")).setEnabled(valid);
                CheckableImageButton toggle = (CheckableImageButton) HiddenCalls.get(MaterialDatePicker.class, picker, "headerToggleButton");
                toggle.toggle();
                // After the toggle flips, its content description is refreshed and
                // startPickerFragment runs, both with the new checked state already in place.
                HiddenCalls.call(MaterialDatePicker.class, picker, "updateToggleContentDescription", new Class[]{CheckableImageButton.class}, toggle);
                HiddenCalls.call(MaterialDatePicker.class, picker, "startPickerFragment", new Class[0]);
        }

    }
}
