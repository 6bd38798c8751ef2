/*
 * Keeps one static HashMap that every user of the class shares.
 */
package app.core;

import java.util.HashMap;

public abstract class MapHolder {
    public static final HashMap cache = new HashMap();

    static {
        new HashMap();
    }
}
