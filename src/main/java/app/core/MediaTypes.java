package app.core;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.method.TransformationMethod;
import android.view.inputmethod.InputConnection;

import java.util.Collections;
import java.util.List;

/**
 * Content types the API requests use. As an instance, a small helper whose kind says which (the
 * emoji helpers of text views and input connections among them).
 */
public class MediaTypes {
    public static final MediaType JSON = MediaTypeParser.parse("application/json; charset=utf-8");
    public static final MediaType JSON_TYPE = JSON;
    /** The shared instance that describes a verified value. */
    public static final MediaTypes instance = new MediaTypes();
    /** The context keys of the dispatcher and of the job. */
    public static final ContextKey elementKey = new ContextKey() {};
    public static final ContextKey JOB_KEY = new ContextKey() {};

    /** Which helper this is: 14 the finder of the emoji font provider, 20 the emoji delete helper of an input connection, 22 a text view's emoji helper. */
    public final int kind;

    public MediaTypes() {
        this(0);
    }

    public MediaTypes(int kind) {
        this.kind = kind;
    }

    /** The text view's filters with emoji processing; this base adds none. */
    public InputFilter[] applyInputFilter(InputFilter[] filters) {
        return filters;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setEnabledState(boolean enabledState) {
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        return method;
    }

    public boolean isEnabled() {
        return false;
    }

    /** The provider a resolved intent names; this base reads none. */
    public ProviderInfo getProviderInfo(ResolveInfo info) {
        return null;
    }

    /** The content providers that answer the intent; this base finds none. */
    public List queryProviders(PackageManager manager, Intent intent) {
        return Collections.emptyList();
    }

    /**
     * Deletes before/after chars (or code points) around the cursor itself when that range touches
     * emoji spans, widened to the whole emojis, and returns true; false when it touches none, text
     * is selected or the counts are negative, so the connection deletes as usual.
     */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable, int before,
            int after, boolean inCodePoints) {
        if (editable == null || before < 0 || after < 0) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || start != end) {
            return false;
        }
        if (inCodePoints) {
            for (int i = 0; i < before && start > 0; i++) {
                start -= Character.charCount(Character.codePointBefore(editable, start));
            }
            for (int i = 0; i < after && end < editable.length(); i++) {
                end += Character.charCount(Character.codePointAt(editable, end));
            }
        } else {
            start = Math.max(start - before, 0);
            end = Math.min(end + after, editable.length());
        }
        EmojiGlyphSpan[] spans = editable.getSpans(start, end, EmojiGlyphSpan.class);
        if (spans.length == 0) {
            return false;
        }
        for (EmojiGlyphSpan span : spans) {
            start = Math.min(start, editable.getSpanStart(span));
            end = Math.max(end, editable.getSpanEnd(span));
        }
        connection.beginBatchEdit();
        editable.delete(start, end);
        connection.endBatchEdit();
        return true;
    }
}
