package app.core;

/**
 * Argument checks for enum values passed by their code.
 */
public final class EnumChecks {
    private EnumChecks() {
    }

    /**
     * A code of 0 stands for a missing value.
     */
    public static void checkNotNull(int code, String name) {
        if (code == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }
}
