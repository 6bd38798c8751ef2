/*
 * Orders files by last-modified time, oldest first, with null sorting before any file; both modes
 * run identical logic.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {

    public final int mode;

    public FileModifiedComparator(int i) {
        this.mode = i;


    }

    public final int compareFiles(File file, File file2) {
        switch (mode) {
            case 0:
                if (file == null && file2 == null) {
                    return 0;
                }
                if (file == null) {

                    return -1;
                }
                if (file2 == null) {

                    return 1;
                }
                // The same reference returns 0 without reading any timestamps.
                if (file == file2) {

                    return 0;
                }
                // For example, times of 1000 against 2000 give -1, 2000 against 2000 give 0, and
                // 3000 against 2000 give 1. A missing file reports 0, so it sorts as oldest.
                if (file.lastModified() >= file2.lastModified()) {
                    return file.lastModified() == file2.lastModified() ? 0 : 1;
                }
                return -1;

            default:
                if (file == null && file2 == null) {
                    return 0;
                }
                if (file == null) {

                    return -1;
                }
                if (file2 == null) {

                    return 1;
                }
                if (file == file2) {

                    return 0;
                }
                if (file.lastModified() >= file2.lastModified()) {
                    return file.lastModified() == file2.lastModified() ? 0 : 1;
                }
                return -1;
        }

    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return this.compareFiles((File) obj, (File) obj2);
            default:
                return this.compareFiles((File) obj, (File) obj2);
        }
    }
}
