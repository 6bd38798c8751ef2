package app.core;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

/**
 * kind 0 encodes a String value and any other kind a Boolean; another type throws
 * ClassCastException.
 */
public final class PrimitiveJsonEncoder implements ValueEncoder {

    public final int kind;

    public PrimitiveJsonEncoder(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                JsonDataEncoderBuilder.c((String) obj, (ValueEncoderContext) obj2);
                return;
            default:
                JsonDataEncoderBuilder.d((Boolean) obj, (ValueEncoderContext) obj2);
                return;
        }
    }
}
