/*
 * A single-line text transformation that also upper-cases the result in the locale of the
 * Context's configuration.
 */
package app.core;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class LocaleUpperCaseTransformationMethod extends SingleLineTransformationMethod {
    public final Locale locale;

    public LocaleUpperCaseTransformationMethod(Context context) {
        // Read once, so later configuration changes do not reach an existing instance.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        CharSequence transformation = super.getTransformation(charSequence, view);
        if (transformation != null) {
            // toString drops any spans before upper-casing; a null from the superclass is returned
            // as null.
            return transformation.toString().toUpperCase(this.locale);
        }
        return null;
    }
}
