package app.core;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The password end icon of a text field: a click shows or masks the typed text.
 */
public class PasswordToggle {
    public final TextInputLayout textInputLayout;

    public PasswordToggle(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Whether the field's text is masked now; a field without an edit text counts as shown. */
    public static boolean isPasswordHidden(PasswordToggle toggle) {
        EditText editText = toggle.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
