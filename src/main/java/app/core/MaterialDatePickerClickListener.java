package app.core;

import android.view.View;

import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.CheckableImageButton;

import java.util.Iterator;

/**
 * actionType 0 and 1 dismiss the picker. Any other value updates the toggle state instead.
 */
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
                // Dismisses only when there are no positive-button listeners.
                iterator = ((Iterable) reflect(picker, "onPositiveButtonClickListeners", null)).iterator();
                if (iterator.hasNext()) {
                    ErrorLogger.log(iterator.next());
                    picker.getSelection();
                    throw null;
                }

                picker.dismiss();
                return;
            case 1:
                // Every negative-button listener sees the click before the picker is dismissed.
                iterator = ((Iterable) reflect(picker, "onNegativeButtonClickListeners", null)).iterator();

                while(iterator.hasNext()) {
                    View.OnClickListener listener = (View.OnClickListener)iterator.next();
                    listener.onClick(view);
                }

                picker.dismiss();
                break;
            default:
                // The confirm button's enabled state follows the selection before the header toggle is
                // toggled and applied.
                boolean valid = ((DateSelector) reflect(picker, "dateSelector", null)).isSelectionComplete();
                ((View) reflect(picker, "confirmButton", null)).setEnabled(valid);
                CheckableImageButton toggle = (CheckableImageButton) reflect(picker, "headerToggleButton", null);
                toggle.toggle();
                reflect(picker, "updateToggleContentDescription", new Class[]{CheckableImageButton.class}, toggle);
                reflect(picker, "startPickerFragment", new Class[0]);
        }

    }

    // The picker's members used here are private: reached by reflection. With no parameter types,
    // name is a field that is read.
    private static Object reflect(MaterialDatePicker picker, String name, Class[] types, Object... args) {
        try {
            if (types == null) {
                java.lang.reflect.Field field = MaterialDatePicker.class.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(picker);
            }
            java.lang.reflect.Method method = MaterialDatePicker.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(picker, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
