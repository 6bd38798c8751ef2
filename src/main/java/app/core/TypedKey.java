package app.core;

/**
 * A key that names the class of the value it stands for.
 */
public abstract class TypedKey {
    public final Class type;

    public TypedKey(Class type) {
        this.type = type;
    }
}
