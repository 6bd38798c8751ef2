/*
 * Runs EmojiTextWatcher.processEditText(…, 1) on an EditText held only weakly; once the view is
 * collected, get() yields null and that null is passed on.
 */
package app.core;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextFocusTask extends TaskBase {
    public final WeakReference editTextRef;

    public EditTextFocusTask(EditText editText) {
        this.editTextRef = new WeakReference(editText);
    }

    @Override
    public final void run() {
        EditText editText = (EditText) this.editTextRef.get();
        EmojiTextWatcher.processEditText(editText, 1);
    }
}
