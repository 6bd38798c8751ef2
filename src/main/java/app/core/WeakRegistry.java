/*
 * Process-wide map with weakly held keys, wrapped for synchronized access.
 */
package app.core;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final Map registry;

    static {
        registry = Collections.synchronizedMap(new WeakHashMap());
    }

}
