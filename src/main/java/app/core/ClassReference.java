package app.core;

/**
 * A reference to a Java class.
 */
public final class ClassReference {
    public final Class javaClass;

    public ClassReference(Class javaClass) {
        this.javaClass = javaClass;
    }
}
