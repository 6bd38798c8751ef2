/*
 * Supplies a shared match check plus a set of role methods that throw
 * UnsupportedOperationException until a subclass overrides them. matchesAt relies on the
 * subclass's fallbackResult when the search is absent or inconclusive.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Base for key-handling primitives; primitive holds the optional CharSequenceSearch that matchesAt
 * consults. Each subclass serves one role and overrides that role's methods; the others throw.
 */
public abstract class KeyPrimitive {
    public final Object primitive;

    public final boolean matchesAt(CharSequence sequence, int i10) {
        // Offsets from 0 up to and including the length are accepted. For a 5-character sequence,
        // 5 passes and 6 throws IllegalArgumentException, as does a null sequence.
        if (sequence == null || i10 < 0 || sequence.length() - i10 < 0) {
            throw new IllegalArgumentException();
        }
        CharSequenceSearch charSequenceSearch = (CharSequenceSearch) this.primitive;
        if (charSequenceSearch == null) {
            return fallbackResult();
        }
        int matchResult = charSequenceSearch.indexOf(sequence, i10);
        // Result 0 means true and 1 means false. Any other code, like a missing search, defers to
        // fallbackResult, which throws unless overridden.
        if (matchResult != 0) {
            return matchResult != 1 ? fallbackResult() : false;
        }
        return true;
    }

    public Channel fromProto(Channel protoMessage) {
        throw new UnsupportedOperationException();
    }

    public boolean fallbackResult() {
        throw new UnsupportedOperationException();
    }

    public Channel toProto(Channel key) {
        throw new UnsupportedOperationException();
    }

    public void assignMeasure(Object target, float value) {
        throw new UnsupportedOperationException();
    }

    public BitMatrix keyFormat() {
        throw new UnsupportedOperationException();
    }

    public void validateKey(Channel key) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }

    public Channel parseKey(ByteString2 byteString) throws InvalidProtocolBufferException2 {
        throw new UnsupportedOperationException();
    }

    public float measure(Object target) {
        throw new UnsupportedOperationException();
    }

    public BitArray resize(int newSize, BitArray scratch) {
        throw new UnsupportedOperationException();
    }

    public KeyPrimitive() {
        // Without an argument, primitive is DefaultHolder.DEFAULT rather than null, so matchesAt
        // casts that value instead of taking the null fallback.
        this.primitive = DefaultHolder.DEFAULT;
    }

    public KeyPrimitive(Object obj) {
        this.primitive = obj;
    }
}
