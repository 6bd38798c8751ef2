package com.aliyun.emas.apm.mem.monitor;

import android.content.Context;

import java.io.File;

/**
 * The memory monitor's folders under the app's files dir: heap dumps by session, and the reports
 * written from them that wait to be sent.
 */
public final class FileStore {
    private final File root;

    public FileStore(Context context) {
        this.root = new File(context.getFilesDir(), ".emas-apm-mem");
    }

    private static File dir(File dir) {
        dir.mkdirs();
        return dir;
    }

    public File getJavaLeakDir() {
        return dir(new File(root, "javaleak"));
    }

    public File getJavaLeakSessionDir(String sessionId) {
        return dir(new File(getJavaLeakDir(), sessionId));
    }

    public File getReportDir() {
        return dir(new File(root, "reports"));
    }

    /** The reports the Java leak sender uploads: those written into the report dir. */
    public File getJavaLeakReportDir() {
        return getReportDir();
    }
}
