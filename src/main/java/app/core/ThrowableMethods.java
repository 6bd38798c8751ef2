/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection once, when the class
 * loads, and keeps it in ADD_SUPPRESSED; if no such method is found the field stays null.
 */
package app.core;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    public static final Method ADD_SUPPRESSED;

    static {
        Method[] methods = Throwable.class.getMethods();
        Preconditions.checkNotNullExpressionValue(methods, "throwableMethods");
        int length = methods.length;
        int i = 0;
        int i2 = 0;
        Method found = null;
        while (i2 < length) {
            Method method = methods[i2];
            boolean z = false;
            if (Preconditions.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Preconditions.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // Only a method whose sole parameter is Throwable matches; any other parameter
                // count gives null and never matches.
                Object first = parameterTypes.length == 1 ? parameterTypes[0] : null;
                z = Preconditions.areEqual(first, Throwable.class);
            }
            if (z) {
                found = method;
                break;
            }
            i2++;
        }
        ADD_SUPPRESSED = found;
        // Looks up getSuppressed; the result is not kept
        int length3 = methods.length;
        while (true) {
            if (i >= length3) {
                break;
            } else if (Preconditions.areEqual(methods[i].getName(), "getSuppressed")) {
                break;
            } else {
                i++;
            }
        }
    }
}
