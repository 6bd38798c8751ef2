package app.core;

import android.widget.EditText;

/**
 * Ties emoji processing to one edit text.
 */
public final class EditTextBinding {
    public final EditText editText;

    public EditTextBinding(EditText editText) {
        this.editText = editText;
    }
}
