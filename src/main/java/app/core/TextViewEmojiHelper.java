/*
 * Keeps a text view's input filters and transformation method in step with the enabled flag.
 * applyInputFilter adds one EmojiInputFilter when enabled and strips every one when disabled.
 * wrapTransformationMethod wraps the current method in a MaskingTransformationMethod or unwraps
 * it. setEnabled writes both results back to the view either way, while setEnabledState writes
 * them only when enabling. Either helper returns its input unchanged when there is nothing to
 * change.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * Adds emoji processing to a text view: an emoji input filter and an emoji transformation
 * method, put in place while enabled and taken out while not.
 */
public final class TextViewEmojiHelper {
    public final TextView textView;
    public boolean enabled = true;

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
    }

    public final InputFilter[] applyInputFilter(InputFilter[] filters) {
        if (!enabled) {
            // When disabled, the emoji filters are counted first so the result array is sized
            // exactly; for example, three filters with one emoji filter give an array of two.
            int count = 0;
            for (InputFilter filter : filters) {
                if (filter instanceof EmojiInputFilter) {
                    count++;
                }
            }
            if (count == 0) {
                return filters;
            }
            InputFilter[] result = new InputFilter[filters.length - count];
            int i = 0;
            for (InputFilter filter : filters) {
                if (!(filter instanceof EmojiInputFilter)) {
                    result[i++] = filter;
                }
            }
            return result;
        }
        // When enabled and an emoji filter is already present, nothing is added, so repeated calls
        // never stack duplicates.
        for (InputFilter filter : filters) {
            if (filter instanceof EmojiInputFilter) {
                return filters;
            }
        }
        InputFilter[] result = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, result, 0, filters.length);
        result[filters.length] = new EmojiInputFilter(textView);
        return result;
    }

    public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        if (!enabled) {
            return method instanceof MaskingTransformationMethod ? ((MaskingTransformationMethod) method).wrapped : method;
        }
        // Password methods are left unwrapped, and so are methods that are already wrapped, so a
        // second call does not nest wrappers.
        if (method instanceof MaskingTransformationMethod || method instanceof PasswordTransformationMethod) {
            return method;
        }
        return new MaskingTransformationMethod(method);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
        textView.setFilters(applyInputFilter(textView.getFilters()));
    }

    /**
     * Stores the state and, when enabled, makes sure the emoji filter and method are in place.
     */
    public final void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            textView.setFilters(applyInputFilter(textView.getFilters()));
        }
    }
}
