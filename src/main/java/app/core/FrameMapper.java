package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FrameMapper extends Lambda implements Function1 {
    public final int mode;
    public final long timestamp;
    public final Object source;

    /**
     * This constructor fixes mode 2, so invoke always takes the default branch.
     */
    public FrameMapper(long timestamp, FrameSink sink) {
        super(1);
        this.mode = 2;
        this.timestamp = timestamp;
        this.source = sink;
    }

    @Override
    public final Object invoke(Object arg) {
        FrameEntry entry = null;
        switch (mode) {
            case 0: {
                FrameKey key = (FrameKey) arg;
                // Mode 0 returns null when the key has no timestamp. It throws if the key claims a
                // timestamp but returns null.
                if (key.hasTimestamp()) {
                    Long time = key.getTimestamp();
                    if (time == null) {
                        throw new NullPointerException();
                    }
                    long value = time;
                    FrameCallback callback = new FrameCallback(this, 4);
                    entry = new FrameEntry(value, false, callback);
                }
                return entry;
            }
            case 1: {
                IndexedItem item = (IndexedItem) arg;
                FrameSource frameSource = (FrameSource) item.value;
                // Mode 1 requires source to be a FrameQuery. A missing record throws, while a
                // record without a time yields null.
                FrameQuery query = (FrameQuery) this.source;
                FrameRecord record = frameSource.find(query.primaryKey, query.secondaryKey);
                if (record == null) {
                    throw new NullPointerException();
                }
                Number number = record.timing.getTime();
                if (number != null) {
                    long value = number.longValue();
                    int index = item.index;
                    IndexedFrameCallback callback = new IndexedFrameCallback(this, index, 3);
                    entry = new FrameEntry(value, false, callback);
                }
                return entry;
            }
            default: {
                Frame frame = (Frame) arg;
                FrameCallback callback = new FrameCallback(this, 5);
                long time = frame.time;
                // Only this branch sets the entry flag to true; modes 0 and 1 set false.
                return new FrameEntry(time, true, callback);
            }
        }
    }

    /**
     * The caller picks the mode, which decides how invoke casts arg and source.
     */
    public FrameMapper(FrameContext context, long timestamp, int mode) {
        super(1);
        this.mode = mode;
        this.source = context;
        this.timestamp = timestamp;
    }
}
