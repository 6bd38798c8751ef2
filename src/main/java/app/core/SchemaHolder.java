package app.core;

/**
 * FULL_SCHEMA is created by class name. Any exception while loading or building it leaves it null.
 * BASE_SCHEMA is always a plain InstanceSchema, so code can fall back to it.
 */
public abstract class SchemaHolder {

    public static final InstanceSchema FULL_SCHEMA;
    public static final InstanceSchema BASE_SCHEMA;

    static {
        InstanceSchema schema;
        try {
            schema = (InstanceSchema) Class.forName("com.google.crypto.tink.shaded.protobuf.NewInstanceSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            schema = null;
        }
        FULL_SCHEMA = schema;
        BASE_SCHEMA = new InstanceSchema();
    }
}
