/*
 * Routes a TextView's emoji handling to a TextViewEmojiHelper, but only while EmojiCompat.instance
 * is non-null. Otherwise filters and transformation methods are returned unchanged and setEnabled
 * does nothing. The helper's enabled flag is the one state that isEnabled reads.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiEditTextDelegate extends MediaTypes {
    public final TextViewEmojiHelper helper;

    public EmojiEditTextDelegate(TextView textView) {
        super(22);
        this.helper = new TextViewEmojiHelper(textView);
    }

    @Override
    public final InputFilter[] applyInputFilter(InputFilter[] filters) {
        // (x != null) ^ true is just x == null, so the filters pass through untouched whenever
        // EmojiCompat has no instance.
        return ((EmojiCompat.instance != null) ^ true) ? filters : this.helper.applyInputFilter(filters);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if ((EmojiCompat.instance != null) ^ true) {
            return;
        }
        this.helper.setEnabled(enabled);
    }

    @Override
    public final void setEnabledState(boolean enabledState) {
        // Without EmojiCompat the flag is written straight onto the helper. isEnabled then still
        // reports the requested state, even though no emoji processing is set up.
        if ((EmojiCompat.instance != null) ^ true) {
            this.helper.enabled = enabledState;
        } else {
            this.helper.setEnabledState(enabledState);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return ((EmojiCompat.instance != null) ^ true) ? transformationMethod : this.helper.wrapTransformationMethod(transformationMethod);
    }

    @Override
    public final boolean isEnabled() {
        return this.helper.enabled;
    }
}
