package app.core;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

/**
 * ValueEncoder for two primitive kinds: kind 0 writes its value as a String, and any other kind
 * writes it as a boolean.
 */
public final class PrimitiveJsonEncoder implements ValueEncoder {

    public final int kind;

    public PrimitiveJsonEncoder(int i) {
        this.kind = i;
    }

    @Override // com.google.firebase.encoders.ValueEncoder
    public final void encode(Object obj, Object obj2) throws java.io.IOException {
        // kind is fixed at construction. A value of the wrong type throws ClassCastException, and
        // a null Boolean throws NullPointerException when it is unboxed.
        switch (this.kind) {
            case 0:
                ((ValueEncoderContext) obj2).add((String) obj);
                return;
            default:
                ((ValueEncoderContext) obj2).add(((Boolean) obj).booleanValue());
                return;
        }
    }
}
