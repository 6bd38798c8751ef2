/*
 * Holds three named constants whose toString returns the name given at construction, e.g.
 * RAW_VARIANT prints NO_PREFIX.
 */
package app.core;

public final class OutputPrefix {
    public static final OutputPrefix TINK_VARIANT = new OutputPrefix("TINK");
    public static final OutputPrefix CRUNCHY_VARIANT = new OutputPrefix("CRUNCHY");
    public static final OutputPrefix RAW_VARIANT = new OutputPrefix("NO_PREFIX");
    public final String name;

    public OutputPrefix(String str) {
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
