package app.core;

import java.io.File;
import java.util.List;

/**
 * A finished analysis: the leaks found, grouped by path, and the large objects, grouped the same
 * way.
 */
public final class AnalysisSuccess extends AnalysisResult {
    public final List leakClusters;
    public final List largeObjectClusters;

    public AnalysisSuccess(File heapDumpFile, long createdAtTimeMillis, long analysisDurationMillis, List leakClusters, List largeObjectClusters) {
        super(heapDumpFile, createdAtTimeMillis, analysisDurationMillis);
        this.leakClusters = leakClusters;
        this.largeObjectClusters = largeObjectClusters;
    }
}
