/*
 * Holds three key names and two flags fixed at construction, plus mutable raw maps for double and
 * object values. getDouble returns 0.0 for a missing key.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ScoreTable {
    public final String primaryKey;
    public final String secondaryKey;
    public final String tertiaryKey;
    public final boolean ignoreCase;
    public final boolean trimValues;
    public Map doubleValues = new HashMap<>();
    public Map objectValues = new HashMap<>();

    public ScoreTable(boolean ignoreCase, boolean trimValues, String primaryKey, String secondaryKey, String tertiaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.tertiaryKey = tertiaryKey;
        this.ignoreCase = ignoreCase;
        this.trimValues = trimValues;
    }

    public final double getDouble(String key) {
        // The stored value must be a Double; any other type makes the cast throw
        // ClassCastException.
        return (Double) this.doubleValues.getOrDefault(key, 0.0);
    }
}
