/*
 * Builds a Drawable from an XML element during inflation, with kind choosing the drawable family.
 * Each path catches any Exception and returns null, so a malformed or unsupported element yields
 * null rather than an error.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class XmlDrawableInflater implements InflateDelegate {
    // Selects which kind of drawable is inflated from the XML.
    public final int kind;

    public XmlDrawableInflater(int kind) { this.kind = kind; }

    @Override
    public final Drawable inflate(Context context, XmlResourceParser parser,
                                  AttributeSet attributes, Resources.Theme theme) {
        // kind 0 uses an AnimatedStateListDrawableCompat, 1 an AnimatedVectorDrawableCompat, 2 the class named in the class
        // attribute, and any other value a SimpleXmlDrawable.
        switch (kind) {
            case 0: {
                try {
                    // The compat class parses the current element itself, resolving attributes
                    // against the given theme.
                    return AnimatedStateListDrawableCompat.createFromXmlInner(context,
                            context.getResources(), parser, attributes, theme);
                } catch (Exception ignored) {
                    return null;
                }
            }
            case 1: {
                try {
                    Resources res = context.getResources();
                    return AnimatedVectorDrawableCompat.createFromXmlInner(context, res, parser, attributes, theme);
                } catch (Exception ignored) {
                    return null;
                }
            }
            case 2: {
                // Reads the element's class attribute. When it is absent, null is returned before
                // any class loading happens.
                String className = attributes.getClassAttribute();
                if (className == null) {
                    return null;
                }
                try {
                    // Loads the class through this class's own loader. asSubclass throws if the
                    // class is not a Drawable, and a class with no no-argument constructor also
                    // fails; both end in the null return below.
                    Drawable instance = XmlDrawableInflater.class.getClassLoader()
                            .loadClass(className).asSubclass(Drawable.class)
                            .getDeclaredConstructor().newInstance();
                    // The new instance is then filled from the same parser and attributes.
                    DrawableXmlCompat.inflateDrawable(instance,
                            context.getResources(), parser, attributes, theme);
                    return instance;
                } catch (Exception ignored) {
                    return null;
                }
            }
            default: {
                try {
                    Resources res = context.getResources();
                    // A fresh SimpleXmlDrawable reads the element through its own inflate method.
                    SimpleXmlDrawable delegate = new SimpleXmlDrawable();
                    delegate.inflate(res, parser, attributes, theme);
                    return delegate;
                } catch (Exception ignored) {
                    return null;
                }
            }
        }
    }
}
