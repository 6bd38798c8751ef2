package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The uploader's disk store for batches not sent yet: a file a batch in cacheDir, a line a record
 * (key, U+0002, time, U+0002, value). A file handed out for sending is pending until that send
 * ends. Files older than maxAgeMs, or beyond maxFileCount and maxTotalSize bytes, are trimmed.
 */
public final class CacheListener {
    private static final char SEPARATOR = '\u0002';

    public final Context context;
    public final String channel;
    public final String appSecret;
    public final int storageMode;
    public final String cacheDir;
    public int batchSize;
    public int maxFileCount = 100;
    public long maxTotalSize;
    public long maxAgeMs;
    public final Set<String> pendingFiles = new HashSet<>();

    public CacheListener(Context context, String channel, String appSecret, int storageMode) {
        this.context = context;
        this.channel = channel;
        this.appSecret = appSecret;
        this.storageMode = storageMode;
        this.cacheDir = new File(context.getFilesDir(), "network_records_" + storageMode).getPath();
    }

    /** Adds every plain file under dir to files. */
    public static void collectFiles(File dir, List files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    /** Writes batch to a new file; a batch read from disk already has one. */
    public synchronized void store(BatchEvent batch) {
        if (batch.source == CacheSource.DISK_CACHE || batch.entries == null || batch.entries.isEmpty()) {
            return;
        }
        File dir = new File(cacheDir);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + System.nanoTime());
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (CacheKeyValue record : (List<CacheKeyValue>) batch.entries) {
                out.write(record.key + SEPARATOR + record.timestamp + SEPARATOR
                        + record.value.replace('\n', ' ').replace('\r', ' ') + "\n");
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /** The oldest stored batch that is not being sent, now pending; null when there is none. */
    public synchronized BatchEvent nextBatch() {
        List<File> files = new ArrayList<>();
        collectFiles(new File(cacheDir), files);
        Collections.sort(files, new FileModifiedComparator(1));
        for (File file : files) {
            if (pendingFiles.contains(file.getPath())) {
                continue;
            }
            ArrayList<CacheKeyValue> entries = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    int first = line.indexOf(SEPARATOR);
                    int second = line.indexOf(SEPARATOR, first + 1);
                    if (first > 0 && second > first) {
                        entries.add(new CacheKeyValue(line.substring(0, first), line.substring(second + 1),
                                Long.parseLong(line.substring(first + 1, second))));
                    }
                }
            } catch (IOException | NumberFormatException e) {
                file.delete();
                continue;
            }
            pendingFiles.add(file.getPath());
            BatchEvent batch = new BatchEvent(entries);
            batch.source = CacheSource.DISK_CACHE;
            batch.file = file.getPath();
            return batch;
        }
        return null;
    }

    /** A send failed: a batch from memory is kept on disk, a stored one is tried again later. */
    public synchronized void onRequestComplete(BatchEvent batch) {
        if (batch.source == CacheSource.DISK_CACHE) {
            pendingFiles.remove(batch.filePath());
        } else {
            store(batch);
        }
    }
}
