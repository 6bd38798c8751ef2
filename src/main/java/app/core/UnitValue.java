/*
 * A single shared instance whose toString returns "kotlin.Unit".
 */
package app.core;

public final class UnitValue {
    public static final UnitValue instance = new UnitValue();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
