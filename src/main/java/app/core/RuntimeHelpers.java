package app.core;

/**
 * What try-with-resources and checked casts need.
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /**
     * Closes the resource. When the block failed (cause not null), an error from close is added
     * to the cause as suppressed instead of replacing it.
     */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    public static void throwCastException(Object value, String typeName) {
        String name = value == null ? "null" : value.getClass().getName();
        throw new ClassCastException(name + " cannot be cast to " + typeName);
    }
}
