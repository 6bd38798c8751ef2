package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Builds a drawable of one kind from its XML.
 */
public interface InflateDelegate {
    Drawable inflate(Context context, XmlResourceParser parser, AttributeSet attributes, Resources.Theme theme);
}
