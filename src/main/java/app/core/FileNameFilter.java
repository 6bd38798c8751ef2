/*
 * A filename filter whose rule depends on mode. Modes 0 and 1 delegate to a.d and a.e. Any other
 * mode accepts only names with the fixed prefix that end in ".xlsx".
 */
package app.core;

import com.aliyun.emas.apm.crash.internal.persistence.a;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public final int mode;

    public FileNameFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File file, String fileName) {
        return switch (mode) {
            case 0 -> a.d(file, fileName);
            case 1 -> a.e(file, fileName);
            default -> fileName.startsWith("示例导出-") && fileName.endsWith(".xlsx");
        };
    }
}
