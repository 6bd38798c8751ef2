package app.core;

/**
 * The times of a page's loading stages: when loading started and when each numbered stage ended.
 */
public final class FrameRecorder {
    public long startTime;
    public final long[] stageTimes = new long[8];

    public final void markStart(long time) {
        this.startTime = time;
    }

    public final void record(int stage, long time) {
        stageTimes[stage] = time;
    }
}
