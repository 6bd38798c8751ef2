/*
 * Copies one file to another over file channels, retrying up to three times and deleting the
 * partly written destination after each failed attempt.
 */
package com.aliyun.emas.apm.remote.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Description 拷贝文件工具类
 */
public abstract class FileCopyUtils {
    /**
     * Description 拷贝文件，失败尝试3次
     */
    public static File copyFileWithRetry(File src, File dest) throws Exception {
        // Attempts run for i = 0, 1, 2. A success returns at once, and the failure on i == 2 is
        // rethrown wrapped with both absolute paths, so the caller sees the last cause.
        for (int i = 0; i < 3; i++) {
            try {
                //判断文件夹是否存在,如果不存在则新建文件夹
                if (!dest.exists()) {
                    if (!dest.getParentFile().exists()) {
                        dest.getParentFile().mkdirs();
                    }
                    //创建一个新文件
                    dest.createNewFile();
                }

                FileInputStream fi = new FileInputStream(src);
                try (FileInputStream fileInputStream = fi) {
                    try (FileOutputStream fo = new FileOutputStream(dest)) {
                        try (FileChannel in = fileInputStream.getChannel();
                             FileChannel out = fo.getChannel()) {
                            // The channels close before their streams as the try blocks unwind,
                            // and returning from inside them still closes all four.
                            in.transferTo(0, in.size(), out);
                            return dest;
                        }
                    }
                }
            } catch (Exception e) {
                // 失败时删除输出文件，准备重试
                dest.delete();
                if (i == 2) {
                    // 最后一次仍失败，抛出异常
                    throw new Exception("Failed to copy file[src="
                            + src.getAbsolutePath() + ", dest=" + dest.getAbsolutePath() + "]", e);
                }
            }
        }
        return null;
    }
}
