/*
 * Iterable description of a file tree walk from a start file in a given direction, with depth
 * unbounded at Integer.MAX_VALUE.
 */
package app.core;

import java.io.File;
import java.util.Iterator;

public final class FileWalkSequence implements ProviderStream {
    public final File root;
    public final int direction;
    public final int maxDepth;

    public FileWalkSequence(File start,int direction) {
        root = start;
        this.direction = direction;
        maxDepth = Integer.MAX_VALUE;
    }

    @Override
    public final Iterator iterator() {
        // Builds a new FileTreeIterator from this sequence on every call.
        return new FileTreeIterator(this);
    }
}
