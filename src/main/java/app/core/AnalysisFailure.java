/*
 * A heap dump analysis that ended in error: the thrown exception, kept beside the file, start time
 * and duration.
 */
package app.core;

import java.io.File;

/**
 * An analysis that stopped with an error.
 */
public final class AnalysisFailure extends AnalysisResult {
    public final Throwable exception;

    public AnalysisFailure(File heapDumpFile, long createdAtTimeMillis, long analysisDurationMillis, Throwable exception) {
        super(heapDumpFile, createdAtTimeMillis, analysisDurationMillis);
        this.exception = exception;
    }
}
