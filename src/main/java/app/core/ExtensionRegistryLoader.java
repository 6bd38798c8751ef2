/*
 * Holds a class looked up by name once, when this class loads.
 */
package app.core;

public abstract class ExtensionRegistryLoader {

    public static final Class registryClass;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            // The field is null when the class is absent at runtime.
            cls = null;
        }
        registryClass = cls;
    }
}
