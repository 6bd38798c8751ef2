/*
 * Unwraps a ClassReference to the Java class it holds. It has no instances.
 */
package app.core;

public final class ClassMapping {
    private ClassMapping() {
    }

    public static Class toJavaClass(ClassReference reference) {
        return reference.javaClass;
    }
}
