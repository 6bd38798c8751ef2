package app.core;

import java.io.File;

/**
 * The outcome of analysing one heap dump file, and how long the analysis took.
 */
public abstract class AnalysisResult {
    public final File heapDumpFile;
    public final long createdAtTimeMillis;
    public final long analysisDurationMillis;

    protected AnalysisResult(File heapDumpFile, long createdAtTimeMillis, long analysisDurationMillis) {
        this.heapDumpFile = heapDumpFile;
        this.createdAtTimeMillis = createdAtTimeMillis;
        this.analysisDurationMillis = analysisDurationMillis;
    }

    public final long getDurationMillis() {
        return this.analysisDurationMillis;
    }
}
