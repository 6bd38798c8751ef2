package app.core;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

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
                // Dismisses only when b is empty.
                iterator = picker.b.iterator();
                if (iterator.hasNext()) {
                    ErrorLogger.log(iterator.next());
                    picker.g.E();
                    throw null;
                }

                picker.dismiss();
                return;
            case 1:
                // Every listener in c sees the click before the picker is dismissed.
                iterator = picker.c.iterator();

                while(iterator.hasNext()) {
                    View.OnClickListener listener = (View.OnClickListener)iterator.next();
                    listener.onClick(view);
                }

                picker.dismiss();
                break;
            default:
                // The enabled state follows g.v() before p is toggled and applied.
                boolean valid = picker.g.v();
                picker.r_2.setEnabled(valid);
                picker.p.toggle();
                picker.Q(picker.p);
                picker.O();
        }

    }
}
