package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

/**
 * The input connection of a text field shown by the engine: it edits editable, and the keyboard's
 * arrow keys move its caret (or, with shift, the end of its selection).
 */
public final class EditingInputConnection extends BaseInputConnection {
    public final EditorInfo editorInfo;
    public final SpannableStringBuilder editable;

    public EditingInputConnection(View view, EditorInfo editorInfo, SpannableStringBuilder editable) {
        super(view, true);
        this.editorInfo = editorInfo;
        this.editable = editable;
    }

    @Override
    public Editable getEditable() {
        return editable;
    }

    /** One character left or right; without shift a selection first collapses to that side. */
    public boolean moveCursorHorizontally(boolean left, boolean shift) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0) {
            return false;
        }
        if (!shift && start != end) {
            int edge = left ? Math.min(start, end) : Math.max(start, end);
            setSelection(edge, edge);
            return true;
        }
        int moved;
        if (left) {
            moved = end == 0 ? 0 : end - Character.charCount(Character.codePointBefore(editable, end));
        } else {
            moved = end >= editable.length() ? editable.length() : end + Character.charCount(Character.codePointAt(editable, end));
        }
        setSelection(shift ? start : moved, moved);
        return true;
    }

    /** Up goes to the start of the text and down to its end. */
    public boolean moveCursorVertically(boolean up, boolean shift) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0) {
            return false;
        }
        int moved = up ? 0 : editable.length();
        setSelection(shift ? start : moved, moved);
        return true;
    }
}
