/*
 * Input connection that works on a caller-supplied Editable instead of one owned by the view,
 * passed to the base class as a full editor.
 */
package app.core;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public final class EditableInputConnection extends BaseInputConnection {
    public final Editable editable;

    public EditableInputConnection(View view, Editable editable) {
        super(view, true);
        this.editable = editable;
    }

    @Override
    public final Editable getEditable() {
        return this.editable;
    }
}
