/*
 * Shared static executors: a fixed pool of three threads and a ThreadPool built with null.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {

    public static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static final ThreadPool shared = new ThreadPool((Object) null);
}
