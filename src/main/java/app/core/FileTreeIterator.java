package app.core;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the files under a walk's root, the root included, down to its depth limit. Direction 1
 * gives each directory before its entries (top down), direction 2 after them (bottom up), so that
 * deleting in that order empties a directory before it is deleted. A directory that can't be
 * listed counts as empty.
 */
public final class FileTreeIterator implements Iterator<File> {
    private static final int BOTTOM_UP = 2;

    private final FileWalkSequence walk;
    private final ArrayDeque<Object[]> stack = new ArrayDeque<>();
    private File next;

    public FileTreeIterator(FileWalkSequence walk) {
        this.walk = walk;
        this.stack.push(new Object[]{walk.root, null, 0, 0});
    }

    @Override
    public boolean hasNext() {
        while (this.next == null && !this.stack.isEmpty()) {
            Object[] top = this.stack.peek();
            File file = (File) top[0];
            int depth = (Integer) top[2];
            if (top[1] == null) {
                File[] children = file.isDirectory() && depth < this.walk.maxDepth ? file.listFiles() : null;
                top[1] = children == null ? new File[0] : children;
                if (this.walk.direction != BOTTOM_UP) {
                    this.next = file;
                    continue;
                }
            }
            File[] children = (File[]) top[1];
            int index = (Integer) top[3];
            if (index < children.length) {
                top[3] = index + 1;
                this.stack.push(new Object[]{children[index], null, depth + 1, 0});
            } else {
                this.stack.pop();
                if (this.walk.direction == BOTTOM_UP) {
                    this.next = file;
                }
            }
        }
        return this.next != null;
    }

    @Override
    public File next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        File file = this.next;
        this.next = null;
        return file;
    }
}
