/*
 * Extends File with a public lastModifiedTime field that starts at -1.
 */
package app.core;

import java.io.File;

/**
 * 文件包装类，附带一个初始为 -1 的时间值
 */
public final class TimestampedFile extends File {
    public long lastModifiedTime = -1L;

    public TimestampedFile(File file, String obj) {
        super(file, obj);
    }

}
