package app.core;

import java.util.HashMap;

/**
 * A table from one long code to another.
 */
public final class LongMap extends HashMap<Long, Long> {
    private static final long serialVersionUID = 1L;
}
