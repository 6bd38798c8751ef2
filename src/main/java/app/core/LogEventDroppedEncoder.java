/*
 * Serializes a dropped-events record with Firebase encoders. The record's timestamp is written as
 * eventsDroppedCount and its item as reason, under protobuf tags 1 and 3.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogEventDroppedEncoder implements ObjectEncoder {
    /**
     * One shared encoder serves every call, since the class keeps only static fields.
     */
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor eventsDroppedCountField = HttpUtils.withProtobufTag(1, FieldDescriptor.builder("eventsDroppedCount"));
    public static final FieldDescriptor reasonField = HttpUtils.withProtobufTag(3, FieldDescriptor.builder("reason"));

    @Override // com.google.firebase.encoders.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException if the encoder is registered for another type.
        TimestampedItem droppedEvent = (TimestampedItem) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(eventsDroppedCountField, droppedEvent.timestamp);
        objectEncoderContext.add(reasonField, droppedEvent.item);
    }
}
