package app.core;

import java.util.HashMap;

/**
 * The states kept by key, which a StateReader reads.
 */
public final class StateStore {
    public final HashMap states = new HashMap();
}
