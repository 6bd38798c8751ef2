/*
 * Encodes a CacheSizeInfo as two long fields through the Firebase encoders ObjectEncoderContext:
 * the current cache size, then the maximum. The static block builds the shared INSTANCE and both
 * field descriptors when the class loads, so they exist before any encode call.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class CacheSizeEncoder implements ObjectEncoder {

    public static final CacheSizeEncoder INSTANCE;
    public static final FieldDescriptor currentCacheSizeDescriptor;
    public static final FieldDescriptor maxCacheSizeDescriptor;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        long j;
        CacheSizeInfo cacheSizeInfo = (CacheSizeInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        j = cacheSizeInfo.currentCacheSizeBytes;
        objectEncoderContext.add(currentCacheSizeDescriptor, j);
        objectEncoderContext.add(maxCacheSizeDescriptor, cacheSizeInfo.maxCacheSizeBytes);
    }

    static {
        CacheSizeEncoder cacheSizeEncoder;
        cacheSizeEncoder = new CacheSizeEncoder();
        INSTANCE = cacheSizeEncoder;
        // HttpUtils.withProtobufTag is given the field number (1 here, 2 for the maximum) along
        // with the named descriptor builder.
        currentCacheSizeDescriptor = HttpUtils.withProtobufTag(1, FieldDescriptor.builder("currentCacheSizeBytes"));
        maxCacheSizeDescriptor = HttpUtils.withProtobufTag(2, FieldDescriptor.builder("maxCacheSizeBytes"));
    }
}
