package app.core;

import java.io.File;
import java.util.Iterator;

/**
 * Steps through the files of a walk one at a time.
 */
public final class FileWalkIterator {
    private final Iterator files;

    public FileWalkIterator(FileWalkSequence walk) {
        this.files = walk.iterator();
    }

    public boolean hasNextFile() {
        return this.files.hasNext();
    }

    public File nextFile() {
        return (File) this.files.next();
    }
}
