/*
 * Decodes protocol-buffer wire format straight from a byte-array slice, tracking an absolute read
 * position against an end index. readTag stores each tag in a shared field that skipField and
 * checkLastTagWas rely on. pushLimit narrows the end to a nested message's length and returns the
 * previous limit, which the caller hands back to popLimit once that message is read. Every typed
 * reader reduces to readVarint32, readVarint64 or the little-endian fixed readers. The varint
 * readers take an unchecked fast path when ten bytes remain, and fall back to readVarint64Slow
 * otherwise.
 */
package app.core;

import java.util.Arrays;

public final class ArrayProtoReader extends ProtoReader {

    public final byte[] buffer;

    /**
     * pos is an absolute index into buffer, not an offset from startPos.
     */
    public int pos;
    /**
     * The last value returned by readTag; it is set to 0 at the end of input.
     */
    public int tag;
    /**
     * The logical limit as a byte count measured from startPos; Integer.MAX_VALUE means no nested
     * limit is active.
     */
    public int lim = Integer.MAX_VALUE;
    public final int startPos;
    /**
     * The absolute index where reading stops; pushLimit may lower it below the real end of the
     * slice.
     */
    public int limit;
    /**
     * The number of bytes between limit and the real end of the slice; it is added back before
     * each limit is recalculated.
     */
    public int bufferSizeAfterLimit;

    public ArrayProtoReader(byte[] buf, int off, int len, boolean b) {
        this.buffer = buf;
        // Example: off 4 and len 10 give limit 14, so indices 4 to 13 are readable.
        this.limit = len + off;
        this.pos = off;
        this.startPos = off;
    }

    @Override
    public final boolean skipField(int i) throws InvalidProtocolBufferException2 {
        int length0;
        // The wire type is the low three bits of the tag; the field number sits above them.
        switch (i & 7) {
            case 0:
                int i2 = this.limit - this.pos;
                byte[] bArr = this.buffer;
                // A varint is at most ten bytes, so with ten or more left no bounds check is
                // needed; only continuation bits are tested and the value is thrown away.
                if (i2 >= 10) {
                    for (length0 = 0; length0 < 10; length0++) {
                        int i3 = this.pos;
                        this.pos = i3 + 1;
                        if (bArr[i3] >= 0) {
                            return true;
                        }
                    }
                    throw InvalidProtocolBufferException2.malformedVarint();
                }
                // Near the end, each byte is checked against limit before it is read, and running
                // out gives truncatedMessage.
                int length = 0;
                while (length < 10) {
                    length0 = this.pos;
                    if (length0 == this.limit) {
                        throw InvalidProtocolBufferException2.truncatedMessage();
                    }
                    this.pos = length0 + 1;
                    if (bArr[length0] >= 0) {
                        return true;
                    }
                    length++;
                }
                throw InvalidProtocolBufferException2.malformedVarint();
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readVarint32());
                return true;
            // Start group: skip nested fields until readTag returns 0 or skipField meets an
            // end-group tag (which returns false). The last tag must then be the end-group tag
            // with the same field number. Example: a start tag for field 5 is 43, so 44 is
            // expected.
            case 3:
                do {
                    length0 = readTag();
                } while (length0 != 0 && skipField(length0));
                checkLastTagWas((i >>> 3) << 3 | 4);
                return true;
            case 4:
                // Returning false here is what ends the case 3 loop of an enclosing group.
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            // Wire types 6 and 7 are rejected.
            default:
                throw new InvalidWireTypeException();
        }
    }

    public final int readFixed32() {
        try {
            int i = this.pos;
            if (this.limit - i < 4) {
                throw InvalidProtocolBufferException2.truncatedMessage();
            } else {
                this.pos = i + 4;
                byte[] bArr = this.buffer;
                // Little-endian: bytes 01 02 03 04 give 0x04030201. The & 255 stops each signed
                // byte from sign-extending into the higher bits.
                return ((bArr[i + 1] & 255) << 8) |
                        (bArr[i] & 255) |
                        ((bArr[i + 2] & 255) << 16) |
                        ((bArr[i + 3] & 255) << 24);
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the checked InvalidProtocolBufferException2 leave a method that
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public final long readFixed64() {
        try {
            int i = this.pos;
            if (this.limit - i < 8) {
                throw InvalidProtocolBufferException2.truncatedMessage();
            } else {
                this.pos = i + 8;
                byte[] bArr = this.buffer;
                return ((bArr[i + 1] & 255L) << 8) |
                        (bArr[i] & 255L) |
                        ((bArr[i + 2] & 255L) << 16) |
                        ((bArr[i + 3] & 255L) << 24) |
                        ((bArr[i + 4] & 255L) << 32) |
                        ((bArr[i + 5] & 255L) << 40) |
                        ((bArr[i + 6] & 255L) << 48) |
                        ((bArr[i + 7] & 255L) << 56);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int readVarint32() {
        int i = this.pos;
        int i2 = this.limit;
        // When pos equals limit, the slow path is reached and throws truncatedMessage.
        if (i2 != i) {
            int i3 = i + 1;
            byte[] bArr = this.buffer;
            byte b = bArr[i];
            if (b >= 0) {
                this.pos = i3;
                return b;
            } else if (i2 - i3 >= 9) {
                int i4 = i3 + 1;
                // Each byte is XORed in as a signed value, so its sign extension flips the high
                // bits. The sign test therefore alternates: a negative result after two bytes, a
                // non-negative one after three, and a negative one after four marks the last byte.
                // Example: bytes AC 02 give 0xFFFFFEAC, and XOR 0xFFFFFF80 yields 300.
                int i5 = b ^ (bArr[i3] << 7);
                int i9;
                if (i5 < 0) {
                    i9 = i5 ^ 0xffffff80;
                } else {
                    int i6 = i4 + 1;
                    int i7 = i5 ^ (bArr[i4] << 14);
                    if (i7 >= 0) {
                        i9 = i7 ^ 0x3f80;
                        i4 = i6;
                    } else {
                        i4 = i6 + 1;
                        int i8 = i7 ^ (bArr[i6] << 21);
                        if (i8 < 0) {
                            i9 = i8 ^ 0xffe03f80;
                        } else {
                            i6 = i4 + 1;
                            byte b1 = bArr[i4];
                            // The fifth byte adds only its low four bits to a 32-bit int; the
                            // constant clears the continuation bits the earlier XORs left set.
                            i9 = i8 ^ (b1 << 28) ^ 0xfe03f80;
                            if (b1 < 0) {
                                // Skip the upper bytes of a value wider than 32 bits
                                i4 = i6 + 1;
                                if (bArr[i6] < 0) {
                                    i6 = i4 + 1;
                                    if (bArr[i4] < 0) {
                                        i4 = i6 + 1;
                                        if (bArr[i6] < 0) {
                                            i6 = i4 + 1;
                                            if (bArr[i4] < 0) {
                                                i4 = i6 + 1;
                                                if (bArr[i6] < 0) {
                                                    // A tenth byte with its continuation bit set sends
                                                    // the read to the slow path, which rereads from pos
                                                    // and reports malformedVarint.
                                                    return (int) readVarint64Slow();
                                                }
                                            } else {
                                                i4 = i6;
                                            }
                                        }
                                    } else {
                                        i4 = i6;
                                    }
                                }
                            } else {
                                i4 = i6;
                            }
                        }
                    }
                }
                this.pos = i4;
                return i9;
            }
        }
        return (int) readVarint64Slow();
    }

    public final long readVarint64() {
        long j;
        int i = this.pos;
        int i2 = this.limit;
        if (i2 != i) {
            int i3 = i + 1;
            byte[] bArr = this.buffer;
            byte b = bArr[i];
            if (b >= 0) {
                this.pos = i3;
                return (long) b;
            } else if (i2 - i3 >= 9) {
                int i4 = i3 + 1;
                int i5 = b ^ (bArr[i3] << 7);
                if (i5 >= 0) {
                    int i6 = i4 + 1;
                    int i7 = i5 ^ (bArr[i4] << 14);
                    if (i7 < 0) {
                        i4 = i6 + 1;
                        int i8 = i7 ^ (bArr[i6] << 21);
                        if (i8 < 0) {
                            j = i8 ^ 0xffe03f80;
                        } else {
                            int i9 = i4 + 1;
                            long j4 = (((long) bArr[i4]) << 28) ^ i8;
                            if (j4 >= 0L) {
                                j = j4 ^ 0xfe03f80L;
                                i4 = i9;
                            } else {
                                i4 = i9 + 1;
                                long j5 = j4 ^ (((long) bArr[i9]) << 35);
                                if (j5 < 0L) {
                                    j = -34093383808L ^ j5;
                                } else {
                                    i6 = i4 + 1;
                                    long j6 = j5 ^ (((long) bArr[i4]) << 42);
                                    if (j6 >= 0L) {
                                        j = j6 ^ 0x3f80fe03f80L;
                                        i4 = i6;
                                    } else {
                                        i4 = i6 + 1;
                                        j5 = j6 ^ (((long) bArr[i6]) << 49);
                                        if (j5 >= 0L) {
                                            i6 = i4 + 1;
                                            j = j5 ^ (((long) bArr[i4]) << 56) ^ 0xfe03f80fe03f80L;
                                            // After the ninth byte, the tenth is only tested for a
                                            // continuation bit. If it has one, the slow path
                                            // rereads and reports malformed.
                                            if (j < 0L) {
                                                i4 = i6 + 1;
                                                if (bArr[i6] < 0L) {
                                                    return readVarint64Slow();
                                                }
                                            } else {
                                                i4 = i6;
                                            }
                                        } else {
                                            j = -558586000294016L ^ j5;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        j = i7 ^ 0x3f80;
                        i4 = i6;
                    }
                } else {
                    j = i5 ^ 0xffffff80;
                }
                this.pos = i4;
                return j;
            }
        }
        return readVarint64Slow();
    }

    public final long readVarint64Slow() {
        try {
            long j = 0L;
            // Shifts 0, 7 and so on up to 63 allow ten bytes at most; only the lowest bit of a
            // tenth byte reaches the result.
            for (int i = 0; i < 64; i += 7) {
                int i2 = this.pos;
                if (i2 == this.limit) {
                    throw InvalidProtocolBufferException2.truncatedMessage();
                }
                this.pos = i2 + 1;
                j |= ((long) (this.buffer[i2] & 127)) << i;
                if ((this.buffer[i2] & 128) == 0) {
                    return j;
                }
            }
            throw InvalidProtocolBufferException2.malformedVarint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void skipRawBytes(int i) throws InvalidProtocolBufferException2 {
        // A negative count gives negativeSize and a count past limit gives truncatedMessage; pos
        // moves only when the whole skip fits.
        if (i < 0 || i > this.limit - this.pos) {
            if (i >= 0) {
                throw InvalidProtocolBufferException2.truncatedMessage();
            }
            throw InvalidProtocolBufferException2.negativeSize();
        }
        this.pos += i;
    }

    @Override
    public final void checkLastTagWas(int i) throws InvalidProtocolBufferException2 {
        // tag comes from the most recent readTag, so this check is meaningful only right after a
        // tag has been read.
        if (this.tag != i) {
            throw new InvalidProtocolBufferException2(
                    "Protocol message end-group tag did not match expected ta"
                            + "g.");
        }
    }

    @Override
    public final void popLimit(int i) {
        // The argument is the value pushLimit returned. The real end is restored first, then
        // trimmed again if the outer limit is shorter. Example: with startPos 0, a 100-byte slice
        // and popLimit(MAX_VALUE), limit returns to 100 and nothing stays hidden.
        this.lim = i;
        int i2 = this.limit + this.bufferSizeAfterLimit;
        this.limit = i2;
        int i3 = i2 - this.startPos;
        if (i3 > i) {
            this.bufferSizeAfterLimit = i3 - i;
            this.limit = i2 - this.bufferSizeAfterLimit;
            return;
        }
        this.bufferSizeAfterLimit = 0;
    }

    @Override
    public final int pushLimit(int i) throws InvalidProtocolBufferException2 {
        if (i < 0) {
            throw InvalidProtocolBufferException2.negativeSize();
        }
        // The new limit is bytes already consumed plus the nested length. A negative sum means the
        // int overflowed.
        int i2 = (this.pos - this.startPos) + i;
        if (i2 < 0) {
            throw InvalidProtocolBufferException2.parseFailure();
        }
        int i3 = this.lim;
        // A nested limit may not reach past the enclosing one, so a bad length fails here before
        // any bytes are read.
        if (i2 > i3) {
            throw InvalidProtocolBufferException2.truncatedMessage();
        }
        this.lim = i2;
        // Example: startPos 0, a 100-byte slice, pos 10 and pushLimit(20) give lim 30 and limit
        // 30, with 70 bytes hidden. The old lim is returned for popLimit.
        int i4 = this.limit + this.bufferSizeAfterLimit;
        this.limit = i4;
        int i5 = i4 - this.startPos;
        if (i5 > i2) {
            this.bufferSizeAfterLimit = i5 - i2;
            this.limit = i4 - this.bufferSizeAfterLimit;
        } else {
            this.bufferSizeAfterLimit = 0;
        }
        return i3;
    }

    @Override
    public final ByteStringValue readBytes() {
        try {
            int readVarint32 = readVarint32();
            byte[] bArr = this.buffer;
            // A positive length that fits is copied out through ByteString2 and pos moves past it.
            if (readVarint32 > 0 && readVarint32 <= this.limit - this.pos) {
                ByteStringValue value = ByteString2.copyFrom(this.pos, bArr, readVarint32);
                this.pos += readVarint32;
                return value;
            }
            // Zero length returns the shared empty value without touching pos.
            if (readVarint32 == 0) {
                return ByteString2.EMPTY;
            }
            byte[] bytes;
            if (readVarint32 > 0 && readVarint32 <= this.limit - this.pos) {
                bytes = Arrays.copyOfRange(bArr, this.pos, this.pos + readVarint32);
                this.pos += readVarint32;
            } else {
                // Past the first two branches, a positive length exceeds what remains
                // (truncatedMessage), and any other nonzero length is negative (negativeSize).
                if (readVarint32 > 0) {
                    throw InvalidProtocolBufferException2.truncatedMessage();
                }
                if (readVarint32 != 0) {
                    throw InvalidProtocolBufferException2.negativeSize();
                }
                bytes = ProtoInternal.EMPTY_BYTE_ARRAY;
            }
            return new ByteStringValue(bytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String readString() {
        try {
            String str;
            int readVarint32 = readVarint32();
            if (readVarint32 > 0 && readVarint32 <= this.limit - this.pos) {
                // Decoding goes through the String constructor with ProtoInternal.UTF_8, so
                // malformed byte sequences are replaced rather than rejected.
                str = new String(this.buffer, this.pos, readVarint32, ProtoInternal.UTF_8);
                this.pos += readVarint32;
                return str;
            }
            if (readVarint32 == 0) {
                return "";
            }
            if (readVarint32 < 0) {
                throw InvalidProtocolBufferException2.negativeSize();
            }
            throw InvalidProtocolBufferException2.truncatedMessage();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String readStringRequireUtf8() {
        try {
            String str;
            int readVarint32 = readVarint32();
            if (readVarint32 > 0 && readVarint32 <= this.limit - this.pos) {
                // This variant decodes through Utf8Utils.PROCESSOR instead of the String
                // constructor; the length checks are the same as in readString.
                str = Utf8Utils.PROCESSOR.decodeUtf8(this.pos, this.buffer, readVarint32);
                this.pos += readVarint32;
                return str;
            }
            if (readVarint32 == 0) {
                return "";
            }
            if (readVarint32 <= 0) {
                throw InvalidProtocolBufferException2.negativeSize();
            }
            throw InvalidProtocolBufferException2.truncatedMessage();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int readTag() {
        try {
            // At the end of input (or of a pushed limit), 0 is returned as an end marker and also
            // stored in tag.
            if (isAtEnd()) {
                this.tag = 0;
                return 0;
            }
            int readVarint32 = readVarint32();
            this.tag = readVarint32;
            // A tag whose field number is 0 is invalid.
            if ((readVarint32 >>> 3) != 0) {
                return readVarint32;
            }
            throw InvalidProtocolBufferException2.invalidTag();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getTotalBytesRead() {
        // Counted from startPos, so the array offset passed to the constructor is not included.
        return this.pos - this.startPos;
    }

    @Override
    public final boolean isAtEnd() {
        // Compares against limit, so this becomes true at the end of a nested message while
        // pushLimit is in force.
        return this.pos == this.limit;
    }

    @Override
    public final boolean readBool() {
        // Reads the full 64-bit varint, so any nonzero encoding of any width is true.
        return readVarint64() != 0;
    }

    @Override
    public final double readDouble() {
        return Double.longBitsToDouble(readFixed64());
    }

    @Override
    public final int readInt32() {
        // The 32-bit readers share readVarint32, which keeps only the low 32 bits of wider
        // encodings such as a ten-byte negative int32.
        return readVarint32();
    }

    @Override
    public final int readFixed32Value() {
        return readFixed32();
    }

    @Override
    public final long readFixed64Value() {
        return readFixed64();
    }

    @Override
    public final float readFloat() {
        return Float.intBitsToFloat(readFixed32());
    }

    @Override
    public final int readUInt32() {
        return readVarint32();
    }

    @Override
    public final long readUInt64() {
        return readVarint64();
    }

    @Override
    public final int readSFixed32() {
        // Same bytes as readFixed32; Java's signed int already gives the two's-complement value.
        return readFixed32();
    }

    @Override
    public final long readSFixed64() {
        return readFixed64();
    }

    @Override
    public final int readSInt32() {
        return decodeZigZag32(readVarint32());
    }

    @Override
    public final long readSInt64() {
        return decodeZigZag64(readVarint64());
    }

    @Override
    public final int readEnum() {
        return readVarint32();
    }

    @Override
    public final long readInt64() {
        return readVarint64();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
