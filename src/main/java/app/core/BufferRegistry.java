/*
 * Groups two HashMaps, an entry counter that starts at zero and two MultiTaskHelper instances
 * built with 16 and 15. Construction only initializes these fields.
 */
package app.core;

import java.util.HashMap;

public final class BufferRegistry {
    public final HashMap entriesByKey;
    public final HashMap entriesByTag;
    public int count;
    public final MultiTaskHelper primaryBuffer;
    public final MultiTaskHelper secondaryBuffer;

    public BufferRegistry() {
        this.entriesByKey = new HashMap();
        this.entriesByTag = new HashMap();
        this.count = 0;

        int i = 16;
        this.primaryBuffer = new MultiTaskHelper(i);
        this.secondaryBuffer = new MultiTaskHelper(15);
    }
}
