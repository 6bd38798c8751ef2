package app.core;

/**
 * Told of each hprof record whose tag it asked for, with a reader placed at the record's body.
 * It reads the whole body. length is the body's length, or -1 for a heap dump sub-record, whose
 * length the listener finds while reading it.
 */
public interface HprofRecordListener {
    void onEvent(HprofRecordTag tag, long length, SourceReader reader);
}
