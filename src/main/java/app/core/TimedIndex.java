/*
 * Carries an int code and a long timestamp, and hands both to a ValueCallback2 when applied to a
 * target.
 */
package app.core;

/**
 * 包含一个索引和一个时间戳的数据类，应用时把两者交给回调
 */
public final class TimedIndex implements ActionConsumer {
    public int code;
    public long timestamp;

    public TimedIndex(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }

    /**
     * Any other target type throws ClassCastException.
     */
    @Override
    public final void accept(Object target) {
        ((ValueCallback2) target).onValue(code, timestamp);
    }

    public TimedIndex() {
        code = -1;
        timestamp = 0L;
    }
}
