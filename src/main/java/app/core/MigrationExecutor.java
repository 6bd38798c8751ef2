package app.core;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import kotlin.io.FilesKt;

/**
 * A data store held in one file of this process: produceFile names the file, and its bytes are
 * read once, on the first execute, then kept; update writes the transformed bytes back.
 */
public final class MigrationExecutor {
    public final ResultSupplier produceFile;
    public final List initTasks;
    public final MediaTypes serializer;
    public final ContextProvider scope;
    public byte[] data;
    public boolean initialized;

    public MigrationExecutor(ResultSupplier produceFile, List initTasks, MediaTypes serializer, ContextProvider scope) {
        this.produceFile = produceFile;
        this.initTasks = initTasks;
        this.serializer = serializer;
        this.scope = scope;
    }

    /** The current data, read from the file the first time; a missing file reads as empty. */
    public synchronized Object execute(Continuation completion) {
        if (!this.initialized) {
            File file = (File) this.produceFile.invoke();
            this.data = file.exists() ? FilesKt.readBytes(file) : new byte[0];
            this.initialized = true;
        }
        return this.data;
    }

    /** Passes the current data through transform and writes the result when it differs. */
    public synchronized Object update(kotlin.jvm.functions.Function2 transform, kotlin.coroutines.Continuation completion) {
        byte[] current = (byte[]) execute(null);
        byte[] next = (byte[]) transform.invoke(current, completion);
        if (!Arrays.equals(current, next)) {
            File file = (File) this.produceFile.invoke();
            file.getParentFile().mkdirs();
            FilesKt.writeBytes(file, next);
            this.data = next;
        }
        return next;
    }
}
