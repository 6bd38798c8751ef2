package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A new map of the entries of map, with the pair's key set to the pair's value.
     */
    public static Map plus(Map map, IntPair pair) {
        LinkedHashMap result = new LinkedHashMap<>(map);
        result.put(pair.first, pair.second);
        return result;
    }

    /**
     * The value for key; fails when the map has no such key.
     */
    public static Object getValue(Object key, Map map) {
        Object value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }
}
