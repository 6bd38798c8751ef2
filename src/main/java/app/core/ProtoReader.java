package app.core;

/**
 * Reads the protobuf wire format field by field: tags, scalars, strings, bytes and the limits of
 * nested messages.
 */
public abstract class ProtoReader {

    public static int decodeZigZag32(int n) {
        return (n >>> 1) ^ (-(n & 1));
    }

    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ (-(n & 1));
    }

    /** The next tag, or 0 at the end of the input or of the current limit. */
    public abstract int readTag();

    /** Skips the field of the given tag; false when the tag ends a group. */
    public abstract boolean skipField(int tag) throws InvalidProtocolBufferException2;

    public abstract void checkLastTagWas(int tag) throws InvalidProtocolBufferException2;

    /** Limits reading to the next length bytes; returns the old limit for popLimit. */
    public abstract int pushLimit(int length) throws InvalidProtocolBufferException2;

    public abstract void popLimit(int oldLimit);

    public abstract int getTotalBytesRead();

    public abstract boolean isAtEnd();

    public abstract ByteStringValue readBytes();

    public abstract String readString();

    public abstract String readStringRequireUtf8();

    public abstract boolean readBool();

    public abstract double readDouble();

    public abstract float readFloat();

    public abstract int readInt32();

    public abstract long readInt64();

    public abstract int readUInt32();

    public abstract long readUInt64();

    public abstract int readFixed32Value();

    public abstract long readFixed64Value();

    public abstract int readSFixed32();

    public abstract long readSFixed64();

    public abstract int readSInt32();

    public abstract long readSInt64();

    public abstract int readEnum();
}
