package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Method;

/**
 * Makes typefaces from font families through the platform's hidden family class; the class and
 * the method that creates a typeface from families are looked up once, and are null where the
 * platform lacks them.
 */
public abstract class TypefaceFactory {
    public final Class fontFamilyClass;
    public final Method createFromFamiliesMethod;

    public TypefaceFactory() {
        Class familyClass;
        Method method;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            method = findCreateFromFamiliesMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            method = null;
        }
        this.fontFamilyClass = familyClass;
        this.createFromFamiliesMethod = method;
    }

    public abstract Typeface createTypeface(Object family);

    public abstract Method findCreateFromFamiliesMethod(Class familyClass) throws NoSuchMethodException;
}
