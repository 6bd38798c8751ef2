package com.aliyun.emas.apm.crash.internal.persistence;

import java.io.File;

/**
 * Orderings and name filters of the crash report file store, under the short name the app's merged
 * code calls them by. Report files are named after their session, so a later name is a later
 * report; a report's events are the files whose names start with "event".
 */
public final class a {

    /** Latest report first, by name. */
    public static int f(File first, File second) {
        return second.getName().compareTo(first.getName());
    }

    /** Oldest file first, by the time it was last written. */
    public static int c(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }

    /** An event file. */
    public static boolean d(File dir, String name) {
        return name.startsWith("event");
    }

    /** Any file but an event file. */
    public static boolean e(File dir, String name) {
        return !name.startsWith("event");
    }
}
