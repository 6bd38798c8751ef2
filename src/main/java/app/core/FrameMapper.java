/*
 * A one-argument function that turns its input into a DelayedFlow for an object id, or into null,
 * with the input type and behaviour chosen by mode. The two-argument constructor fixes mode 2, and
 * the three-argument one accepts any mode. Mode 0 reads a BindingKey, and mode 1 reads an indexed
 * HeapInstance and looks up the FieldKey kept in source. Any other mode reads a BindingQuery.
 * Every DelayedFlow it builds carries a callback that holds this mapper.
 */
package app.core;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FrameMapper extends Lambda implements Function1 {
    public final int mode;
    public final long timestamp;
    public final Object source;

    /**
     * Always mode 2, so invoke takes the default branch; the argument named sink is stored as
     * source.
     */
    public FrameMapper(long timestamp, Object sink) {
        super(1);
        this.mode = 2;
        this.timestamp = timestamp;
        this.source = sink;
    }

    @Override
    public final Object invoke(Object arg) {
        // Stays null when mode 0 or 1 finds no id to follow, and that null is what invoke returns.
        DelayedFlow entry = null;
        switch (mode) {
            case 0: {
                BindingKey key = (BindingKey) arg;
                // Mode 0 returns null when the value is no non-null reference. It throws if the value
                // claims a reference but gives no object id.
                if (key.isNonNullReference()) {
                    Long time = key.asObjectId();
                    if (time == null) {
                        throw new NullPointerException();
                    }
                    long value = time;
                    MapperDetails callback = new MapperDetails(this, 4);
                    entry = new DelayedFlow(value, false, callback);
                }
                return entry;
            }
            case 1: {
                IndexedValue item = (IndexedValue) arg;
                HeapInstance frameSource = (HeapInstance) item.getValue();
                // Mode 1 requires source to be a FieldKey. A missing field throws, while a field
                // without an object id yields null.
                FieldKey query = (FieldKey) this.source;
                MemberBinding record = frameSource.findField(query.className, query.fieldName);
                if (record == null) {
                    throw new NullPointerException();
                }
                Number number = record.source.asObjectId();
                if (number != null) {
                    long value = number.longValue();
                    // The element's position goes into the callback, so each result can be matched
                    // back to its index in the input sequence.
                    int index = item.getIndex();
                    IndexedCallback callback = new IndexedCallback(this, index, 3);
                    entry = new DelayedFlow(value, false, callback);
                }
                return entry;
            }
            default: {
                BindingQuery frame = (BindingQuery) arg;
                MapperDetails callback = new MapperDetails(this, 5);
                long time = frame.objectId;
                // The default branch never returns null: it wraps the frame's objectId with the
                // flag set to true, while modes 0 and 1 pass false.
                return new DelayedFlow(time, true, callback);
            }
        }
    }

    /**
     * Accepts any mode, and values other than 0 and 1 behave like mode 2. For mode 1, context must
     * be a FieldKey.
     */
    public FrameMapper(Object context, long timestamp, int mode) {
        super(1);
        this.mode = mode;
        this.source = context;
        this.timestamp = timestamp;
    }
}
