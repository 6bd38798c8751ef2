/*
 * Fills accessibility info for a TextInputLayout so that screen readers get its text, hint,
 * placeholder, length limit and error state. Values the layout does not expose publicly are
 * fetched through HiddenCalls.call by method name. On API 26 and later the hint is reported in its
 * own field, while older versions fold it into the spoken text.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final TextInputLayout textInputLayout;


    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text =
                editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        // Both reflective results are cast directly, so these named methods must exist on
        // TextInputLayout at run time.
        CharSequence counterOverflowDescription = (CharSequence) HiddenCalls.call(TextInputLayout.class, textInputLayout, "getCounterOverflowDescription", new Class[0]);
        boolean isEmpty = TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean hintCollapsed = !(Boolean) HiddenCalls.call(TextInputLayout.class, textInputLayout, "isHintExpanded", new Class[0]);
        boolean hasError = !TextUtils.isEmpty(error);
        boolean contentInvalid = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText = hasHint ? hint.toString() : "";
        // Spoken text prefers the typed text, then the hint, then the placeholder. With empty
        // text, hint "Name", placeholder "Ann" and a collapsed hint, the result is "Name, Ann".
        if (!isEmpty) {
            info.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            info.setText(hintText);
            if (hintCollapsed && placeholderText != null) {
                info.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            // Before API 26 there is no separate hint field, so typed text and hint are joined,
            // e.g. "Bob, Name".
            if (Build.VERSION.SDK_INT >= 26) {
                info.setHintText(hintText);
            } else {
                if (!isEmpty) {
                    hintText = text + ", " + hintText;
                }
                info.setText(hintText);
            }
            boolean showingHint = isEmpty;
            if (Build.VERSION.SDK_INT >= 26) {
                info.unwrap().setShowingHintText(showingHint);
            } else {
                info.setShowingHintText(showingHint);
            }
        }
        AccessibilityNodeInfo accessibilityNodeInfo = info.unwrap();
        // A max length is reported only when the text exactly fills the counter limit; otherwise
        // -1 clears it.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(counterMaxLength);
        // An explicit error wins, and the counter overflow description is used only when no error
        // is set.
        if (contentInvalid) {
            if (!hasError) {
                error = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(error);
        }
        // The edit text is marked as the label for the helper text view.
        if (editText != null) {
            editText.setLabelFor(DesignIdRes.textinput_helper_text);
        }
    }
}
