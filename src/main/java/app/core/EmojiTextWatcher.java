package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * TextWatcher which can be used to process emojis.
 */
public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    public boolean enabled;
    public EditTextFocusTask spanWatcher;
    public final boolean skipInitialCheck;

    /**
     * skipInitialCheck is always false here, so onTextChanged runs only when EmojiCompat.instance is
     * non-null.
     */
    public EmojiTextWatcher(final EditText editText) {
        this.editText = editText;
        this.skipInitialCheck = false;
        this.enabled = true;
    }

    public static void processEditText(final EditText editText, final int strategy) {

        // only state 1 on an attached view triggers processing of the existing text
        if (strategy != 1 || editText == null
                || !editText.isAttachedToWindow()) {
            return;
        }

        // get the text from already attached Edittext
        final Editable newText = editText.getEditableText();
        // preserve start/end selection on the text
        final int selectionStart = Selection.getSelectionStart(newText);
        final int selectionEnd = Selection.getSelectionEnd(newText);

        final EmojiCompat emojiCompat = EmojiCompat.get();
        // A null Editable gives a range of 0 to 0.
        emojiCompat.process(0, newText == null ? 0 : newText.length(), newText);

        // if start/end are resolved from a valid value, set them in the new text
        if (selectionStart >= 0 && selectionEnd >= 0) {
            // When only one end is valid, the cursor collapses to that end.
            Selection.setSelection(newText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(newText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(newText, selectionEnd);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
        // do nothing, we are only interested in onTextChanged
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // do nothing, we are only interested in onTextChanged
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {
        // Skipped in layout editor previews.
        if (editText.isInEditMode()) {
            return;
        }

        boolean processText = true;

        // skip when disabled, or when EmojiCompat has no instance and the check is not skipped
        if (!enabled || (!skipInitialCheck && EmojiCompat.instance == null)) {
            processText = false;
        }

        if (!processText) {
            return;
        }

        // Skips edits that delete more than they insert, and text that cannot carry spans.
        if (before > count || !(s instanceof Spannable)) {
            return;
        }

        final int emojiReplaceStrategy = EmojiCompat.get().getLoadState();
        // 1: process the new text now; 0 or 3: register the watcher; otherwise exit
        switch (emojiReplaceStrategy) {
            case 1:
                final Spannable spannable = (Spannable) s;
                // Covers only the inserted characters. For example, start 5 and count 2 process 5
                // to 7.
                final int len = start + count;
                EmojiCompat.get().process(start, len, spannable);
                break;
            case 0:
            case 3:
                final EmojiCompat emojiCompat = EmojiCompat.get();
                // Created lazily once, then the same instance is reused on every later change.
                if (spanWatcher == null) {
                    spanWatcher = new EditTextFocusTask(editText);
                }
                emojiCompat.registerInitCallback(spanWatcher);
                break;
            default:
                break;
        }
    }
}
