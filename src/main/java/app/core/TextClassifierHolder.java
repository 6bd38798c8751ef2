/*
 * Keeps a TextView with a classifier slot that stays null until assigned.
 */
package app.core;

import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextClassifier classifier;
    public final TextView textView;

    public TextClassifierHolder(TextView textView) {
        // Calling getClass() forces a NullPointerException for a null view.
        textView.getClass();
        this.textView = textView;
    }
}
