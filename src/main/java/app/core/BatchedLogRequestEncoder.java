/*
 * Firebase object encoder that writes a log request batch as one field named logRequest, holding
 * the batch's list. The encoder keeps no state of its own, so the one shared INSTANCE is enough.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class BatchedLogRequestEncoder implements ObjectEncoder {

    public static final BatchedLogRequestEncoder INSTANCE = new BatchedLogRequestEncoder();
    public static final FieldDescriptor logRequestDescriptor = FieldDescriptor.of("logRequest");

    @Override
    public void encode(Object obj, Object context) throws IOException {
        // The cast requires the batch to be a BatchedLogRequest, since only that type's list field
        // is read.
        LogRequestBatch requestBatch = (LogRequestBatch) obj;
        ((ObjectEncoderContext) context).add(logRequestDescriptor, ((BatchedLogRequest) requestBatch).logRequests);
    }
}
