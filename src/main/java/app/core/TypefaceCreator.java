/*
 * Creates a Typeface through reflection on Typeface.createFromFamiliesWithDefault.
 * findCreateFromFamiliesMethod looks the method up, using an array of the given family class as
 * its first parameter type, and makes it accessible. createTypeface then calls a method of that
 * shape with one family.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCreator extends TypefaceFactory {
    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            // The method takes an array of families, so the single family is wrapped in a
            // one-element array of fontFamilyClass.
            Object newInstance = Array.newInstance(fontFamilyClass, 1);
            Array.set(newInstance, 0, obj);
            // Called as a static method with a null receiver, with "sans-serif" as the fallback
            // family and -1 for the two int arguments. Reflection failures are rethrown unchecked.
            return (Typeface) createFromFamiliesMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override
    public final Method findCreateFromFamiliesMethod(Class cls) throws NoSuchMethodException {
        Object newInstance = Array.newInstance(cls, 1);
        // Java reflection has no direct way to name an array class, so a length-1 array of cls is
        // created and its class is used as the parameter type.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", newInstance.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
