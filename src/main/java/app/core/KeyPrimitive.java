package app.core;

import java.security.GeneralSecurityException;

/**
 * Base for key-handling primitives; primitive holds the optional CharSequenceSearch that matchesAt
 * consults.
 */
public abstract class KeyPrimitive {
    public final Object primitive;

    public final boolean matchesAt(CharSequence sequence, int i10) {
        // Rejects a null sequence and any start index that is negative or beyond the end; an index
        // equal to the length is allowed.
        if (sequence == null || i10 < 0 || sequence.length() - i10 < 0) {
            throw new IllegalArgumentException();
        }
        CharSequenceSearch charSequenceSearch = (CharSequenceSearch) this.primitive;
        // With no search object, the subclass decides the result.
        if (charSequenceSearch == null) {
            return fallbackResult();
        }
        int matchResult = charSequenceSearch.indexOf(sequence, i10);
        // Match code 0 means a match and 1 means no match; any other code defers to
        // fallbackResult().
        if (matchResult != 0) {
            return matchResult != 1 ? fallbackResult() : false;
        }
        return true;
    }

    public abstract Channel fromProto(Channel protoMessage);

    public abstract boolean fallbackResult();

    public abstract Channel toProto(Channel key);

    public abstract void assignMeasure(Object target, float value);

    public abstract BitMatrix keyFormat();

    public abstract void validateKey(Channel key) throws GeneralSecurityException;

    public abstract Channel parseKey(ByteString2 byteString) throws InvalidProtocolBufferException2;

    public abstract float measure(Object target);

    public abstract BitArray resize(int newSize, BitArray scratch);

    public KeyPrimitive() {
        // Without an argument, the primitive is DefaultHolder.DEFAULT rather than null.
        this.primitive = DefaultHolder.DEFAULT;
    }

    public KeyPrimitive(Object obj) {
        this.primitive = obj;
    }
}
