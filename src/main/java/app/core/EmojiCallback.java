/*
 * Runs deferred emoji processing for one text view. It holds the view and its filter weakly and,
 * when run, goes on only if both still exist, the view is attached and the load state reads 1; it
 * then swaps in the processed text if processing changed it.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Run once emoji loading ends: processes the text of a view that still carries the emoji filter,
 * keeping its selection.
 */
public final class EmojiCallback extends TaskBase {
    /**
     * Weak references let the view and the filter be collected if the view goes away before
     * loading ends.
     */
    public final WeakReference textViewRef;
    public final WeakReference filterRef;

    public EmojiCallback(TextView textView, EmojiInputFilter filter) {
        this.textViewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }

    @Override
    public final void run() {
        TextView textView = (TextView) textViewRef.get();
        Object filter = filterRef.get();
        if (textView == null || filter == null || !textView.isAttachedToWindow()
                || EmojiCompat.get().getLoadState() != 1) {
            return;
        }
        // The filter is matched by identity, so if it was removed from the view, the text is left
        // untouched.
        for (InputFilter each : textView.getFilters()) {
            if (each == filter) {
                CharSequence text = textView.getText();
                CharSequence result = EmojiCompat.get().process(0, text.length(), text);
                // The same object back means nothing was replaced, so setText is skipped.
                if (result == text) {
                    return;
                }
                int start = textView.getSelectionStart();
                int end = textView.getSelectionEnd();
                textView.setText(result);
                // The selection read before setText is put back on the new text; a view with no
                // selection (-1) keeps none.
                if (result instanceof Spannable && start >= 0 && end >= 0) {
                    Selection.setSelection((Spannable) result, start, end);
                }
                return;
            }
        }
    }
}
