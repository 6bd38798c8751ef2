/*
 * Pastes clip items into a TextView's editable text. Items are plain or styled depending on the
 * flags. Content from source 2 is returned untouched; otherwise every item is inserted here and
 * null is returned.
 */
package app.core;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

final public class ContentReceiver implements ContentReceiverListener {

    @Override
    public final ValueWrapper onReceiveContent(View view, ValueWrapper wrapper) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(wrapper);
        }

        if (wrapper.value.getSource() == 2) {
            return wrapper;
        }

        ContentInfoCompat payload = wrapper.value;

        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        TextView target = (TextView) view;
        Editable editable = (Editable) target.getText();
        Context context = target.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence itemText;
            // Flag 1 asks for plain text without spans.
            if ((flags & 1) != 0) {
                itemText = item.coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            } else {
                itemText = item.coerceToStyledText(context);
            }
            // An item that yields no text is skipped and does not count as the first item.
            if (itemText == null) {
                continue;
            }
            if (!didFirst) {
                // Selection ends may be in either order and are -1 when there is no selection,
                // hence the min, the max and the clamp to 0. Example: start 7 and end 3 replace
                // the range 3..7.
                int min = Math.max(0, Math.min(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
                int max = Math.max(0, Math.max(Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable)));
                // The cursor is placed at the end of the range before replacing, so it ends up
                // after the inserted text, where later items go.
                Selection.setSelection(editable, max);
                editable.replace(min, max, itemText);
                didFirst = true;
            } else {
                // Each later item goes on its own new line at the cursor.
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), itemText);
            }
        }
        return null;
    }
}
