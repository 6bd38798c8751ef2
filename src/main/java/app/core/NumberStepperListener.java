package app.core;

import android.view.View;
import android.widget.EditText;

/**
 * Click listener that decrements (kind 0) or increments (any other kind) the integer in an
 * EditText, within 0 to 999, and then moves the cursor to the end.
 */
public final class NumberStepperListener implements android.view.View.OnClickListener {
    public final int kind;
    public final EditText editText;

    public NumberStepperListener(EditText editText, int i) {
        this.kind = i;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        String obj;
        switch (this.kind) {
            case 0:
                obj = this.editText.getText().toString().trim();
                // Empty text counts as 0. Text that is not a number makes parseInt throw
                // NumberFormatException.
                int i = obj.isEmpty() ? 0 : Integer.parseInt(obj);
                // Decrements only above 0, so "1" becomes "0" and "0" stays unchanged.
                if (i > 0) {
                    String valueOf = String.valueOf(i - 1);
                    EditText editText = this.editText;
                    editText.setText(valueOf);
                    // After setText, the cursor is put after the last character.
                    editText.setSelection(editText.getText().length());
                    return;
                }
                return;
            default:
                obj = this.editText.getText().toString().trim();
                int i2 = obj.isEmpty() ? 0 : Integer.parseInt(obj);
                // Increments only below 999, so "998" becomes "999" and "999" stays. A typed value
                // above 999 is left as it is.
                if (i2 < 999) {
                    String valueOf2 = String.valueOf(i2 + 1);
                    EditText editText2 = this.editText;
                    editText2.setText(valueOf2);
                    editText2.setSelection(editText2.getText().length());
                    return;
                }
                return;
        }
    }
}
