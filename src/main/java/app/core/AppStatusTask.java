/*
 * Records status timestamps and reports them through AppStatusStore, with pendingId choosing one
 * of three steps. Step 0 reads the saved timestamp list from a private file into store.timestamps,
 * then queues step 1 on store.executor. Step 1 tries to send a report built with the current time,
 * and on failure appends that time to the pending list. Any other id resends only what is pending.
 * Steps 1 and other change store.timestamps under store.lock and persist through store.save after
 * each change.
 */
package app.core;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class AppStatusTask implements Runnable {
    // 0=load, 1=record, otherwise flush
    public final int pendingId;
    public final AppStatusStore store;

    public AppStatusTask(AppStatusStore store, int action) {
        pendingId = action;
        this.store = store;
    }

    /**
     * Does nothing when the list is null or empty. It passes null instead of a new time, and a
     * failed send leaves the list untouched for a later attempt.
     */
    private void flushPending() {
        synchronized (store.lock) {
            List<Long> pending = store.timestamps;
            if (pending != null && !pending.isEmpty()) {
                if (AppStatusStore.sendReport(store, AppStatusStore.buildReport(store, null))) {
                    store.timestamps = null;
                    store.save();
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (pendingId) {
            case 0: {
                ArrayList<Long> loaded = null;
                ObjectInputStream objectInputStream = null;
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = store.context.openFileInput("aliha-appstatus1010.adt");
                    // available() serves as the file size here; when the check below fails, loaded
                    // stays null.
                    int available = fileInputStream.available();
                    // Empty or oversized files are ignored.
                    if (available != 0 && available <= 40960) {
                        objectInputStream = new ObjectInputStream(fileInputStream);
                        // Only a stored Long[] is accepted; any other object makes the cast throw,
                        // which the catch below absorbs, leaving loaded null.
                        Long[] values = (Long[]) objectInputStream.readObject();
                        if (values != null && values.length > 0) {
                            loaded = new ArrayList<>();
                            loaded.addAll(Arrays.asList(values));
                        }
                    }
                } catch (Throwable e) {
                    // Every failure, including a missing file, ends here and is discarded, so
                    // loading never throws.
                    e.getMessage();
                } finally {
                    // Closing the object stream also closes the file stream it wraps, so only one
                    // of the two is closed.
                    if (objectInputStream != null) {
                        try {
                            objectInputStream.close();
                        } catch (Exception closeError) {
                            closeError.getMessage();
                        }
                    } else if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (Exception closeError) {
                            closeError.getMessage();
                        }
                    }
                }
                // Replaces the in-memory list outright, setting it to null when nothing valid was
                // read.
                store.timestamps = loaded;
                // Each load is followed by one record step, so the current time is reported or
                // queued right after loading.
                store.executor.execute(new AppStatusTask(store, 1));
                break;
            }
            case 1:
                synchronized (store.lock) {
                    long time = new Date().getTime();
                    if (AppStatusStore.sendReport(store, AppStatusStore.buildReport(store, time))) {
                        store.timestamps = null;
                        store.save();
                    } else {
                        // Keep at most 600 pending timestamps, dropping the oldest.
                        Long timestamp = time;
                        if (store.timestamps == null) {
                            store.timestamps = new ArrayList<>();
                        }
                        // Example: with 600 entries, remove(0) drops the oldest and add brings the
                        // count back to 600; with 599 entries nothing is removed and the list
                        // grows to 600.
                        if (store.timestamps.size() >= 600) {
                            store.timestamps.remove(0);
                        }
                        store.timestamps.add(timestamp);
                        // Saved in both branches, so the file follows the in-memory list after
                        // either outcome.
                        store.save();
                    }
                }
                break;
            default:
                flushPending();
                break;
        }
    }
}
