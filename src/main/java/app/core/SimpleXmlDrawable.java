/*
 * Lets a vector be declared as an inflatable drawable. Inflation builds the vector, and drawing
 * goes through the wrapper to it.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A vector drawable read from XML: inflating it reads the vector and draws through it.
 */
public final class SimpleXmlDrawable extends DrawableWrapper {
    public SimpleXmlDrawable() {
        // Starts with no wrapped drawable, so there is nothing to draw until inflate runs.
        super(null);
    }

    @Override
    public final void inflate(Resources resources, XmlPullParser parser, AttributeSet attributes, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        // Reads the vector element at the parser's current position and makes the result the
        // wrapped drawable.
        setDrawable(VectorDrawableCompat.createFromXmlInner(resources, parser, attributes, theme));
    }
}
