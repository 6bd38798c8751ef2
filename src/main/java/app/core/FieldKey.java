package app.core;

/**
 * A field of a class, by the class name and the field name.
 */
public final class FieldKey extends ProviderKey {
    private static final long serialVersionUID = 1L;

    public final String className;
    public final String fieldName;

    public FieldKey(String className, String fieldName) {
        this.className = className;
        this.fieldName = fieldName;
    }
}
