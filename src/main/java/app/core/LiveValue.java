package app.core;

/**
 * A value that can be watched, set on the main thread; a value posted from another thread waits
 * in pendingData until the main thread takes it.
 */
public class LiveValue {
    public static final Object NOT_SET = new Object();

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;
    public volatile Object data = NOT_SET;
    public int version = -1;

    public void setValue(Object value) {
        version++;
        data = value;
    }
}
