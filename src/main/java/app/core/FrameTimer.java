package app.core;

/**
 * Times how long a page took to draw: from startTime to endTime, handed to its recorder.
 */
public final class FrameTimer {
    public final FrameRecorder recorder;
    public long startTime;
    public long endTime;

    public FrameTimer(FrameRecorder recorder) {
        this.recorder = recorder;
    }

    public final void reset() {
        startTime = 0L;
        endTime = 0L;
    }
}
