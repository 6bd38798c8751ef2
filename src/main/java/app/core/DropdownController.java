package app.core;

import android.widget.AutoCompleteTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The drop-down end icon of a text field: a click or tap on the field opens or closes the
 * field's suggestion list, and the icon shows whether it is open. d is the end icon view.
 */
public class DropdownController {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton d;
    public boolean dropdownPopupDirty;
    public boolean isEndIconChecked;
    public long dropdownActivatedAt = Long.MAX_VALUE;

    public DropdownController(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.d = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
    }

    public final void setEndIconChecked(boolean checked) {
        if (isEndIconChecked != checked) {
            isEndIconChecked = checked;
            if (d != null) {
                d.setChecked(checked);
            }
        }
    }

    /**
     * Opens the list when it is closed and closes it when open; a list the touch just dismissed
     * (dirty) is left closed once.
     */
    public static void showHideDropdown(DropdownController controller, AutoCompleteTextView editText) {
        if (editText == null) {
            return;
        }
        if (controller.dropdownPopupDirty) {
            controller.dropdownPopupDirty = false;
            return;
        }
        controller.setEndIconChecked(!controller.isEndIconChecked);
        if (controller.isEndIconChecked) {
            editText.requestFocus();
            editText.showDropDown();
        } else {
            editText.dismissDropDown();
        }
    }
}
