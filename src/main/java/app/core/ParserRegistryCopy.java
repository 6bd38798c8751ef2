/*
 * Snapshots the two maps of a MultiTask into new HashMaps, so later changes on either side stay
 * separate.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class ParserRegistryCopy {
    public final HashMap parsers;
    public final HashMap serializers;

    public ParserRegistryCopy(MultiTask multiTask) {
        this.parsers = new HashMap((Map) multiTask.payload);
        this.serializers = new HashMap((Map) multiTask.owner);
    }
}
