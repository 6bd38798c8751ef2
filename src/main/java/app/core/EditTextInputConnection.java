/*
 * Wraps an EditText's input connection so that surrounding-text deletes go first to
 * MediaTypes.handleDeleteSurroundingText. They reach the wrapped connection only when that helper
 * returns false.
 */
package app.core;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

public final class EditTextInputConnection extends InputConnectionWrapper {
    public final TextView view;
    public final MediaTypes editHistory;

    public EditTextInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.view = editText;
        this.editHistory = new MediaTypes(20);
        // EditorInfo is touched only when an EmojiCompat instance exists, its load state is 1 and
        // editorInfo is non-null. A missing extras bundle is created first, so the helper never
        // receives an EditorInfo with null extras.
        if (EmojiCompat.instance != null) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() != 1 || editorInfo == null) {
                return;
            }
            Bundle bundle = editorInfo.extras;
            if (bundle == null) {
                editorInfo.extras = new Bundle();
            }
            emojiCompat.helper.updateEditorInfo(editorInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int n, int n2) {
        Editable editable = this.view.getEditableText();
        return MediaTypes.handleDeleteSurroundingText(this, editable, n, n2, false) || super.deleteSurroundingText(n, n2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int n, int n2) {
        Editable editable = this.view.getEditableText();
        // The final true tells the helper that the counts are in code points, where the method
        // above passes false for plain chars.
        return MediaTypes.handleDeleteSurroundingText(this, editable, n, n2, true) || super.deleteSurroundingTextInCodePoints(n, n2);
    }
}
