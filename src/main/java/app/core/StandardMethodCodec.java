/*
 * Values are written one after another into a growing byte stream by writeValue, which calls
 * itself for list items and map entries, and toBuffer then copies the stream into a read-ready
 * direct buffer. Decoding sets the buffer to little-endian and walks it with readValue, which also
 * recurses for lists and maps. Messages, method calls and envelopes are each a fixed sequence of
 * such values, and their decoders reject bytes left over at the end. The writer counts padding
 * from the start of the output and the reader counts it from index 0 of the buffer, so the two
 * line up only when the encoded data begins at index 0.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channels' standard binary format: each value is a type byte and its little-endian data
 * (sizes in one byte, or 254 plus two bytes, or 255 plus four; doubles aligned to eight bytes).
 * A method call is its name and then its arguments; an answer starts with 0 and its result, or
 * with 1 and the error's code, message and details.
 */
public final class StandardMethodCodec implements MethodCodec, MessageCodec, MessageDecoder {
    /**
     * The codec has no instance fields, so this one shared instance serves every caller.
     */
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    /**
     * The first byte of every encoded value is one of these tags, and writeValue and readValue
     * must map each tag to the same layout.
     */
    private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6, STRING = 7,
            BYTE_ARRAY = 8, INT_ARRAY = 9, LONG_ARRAY = 10, DOUBLE_ARRAY = 11, LIST = 12, MAP = 13;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message becomes a null buffer rather than a lone NULL tag, and decode turns a
        // null buffer back into null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, message);
        return toBuffer(out);
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // The byte order is set on the caller's buffer itself, before any multi-byte value is
        // read.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        // Bytes left after one complete value mean the buffer held more than a single message.
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The name goes through writeValue, so a String name gets the STRING tag, and null
        // arguments encode as a single NULL tag.
        writeValue(out, call.method);
        writeValue(out, call.arguments);
        return toBuffer(out);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = readValue(message);
        Object arguments = readValue(message);
        // Both values are read before the check, and the arguments may be any value, including
        // null.
        if (method instanceof String && !message.hasRemaining()) {
            return new MethodCall((String) method, arguments);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: a result of 5 encodes as 00 03 05 00 00 00, which is the success flag, the INT
        // tag and the four little-endian bytes.
        out.write(0);
        writeValue(out, result);
        return toBuffer(out);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The flag byte counts toward the output size, so any double in the error values is padded
        // relative to it, just as the decoder counts from index 0.
        out.write(1);
        writeValue(out, errorCode);
        writeValue(out, errorMessage);
        writeValue(out, errorDetails);
        return toBuffer(out);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // An empty envelope fails here with the buffer's underflow exception, before any flag
        // check.
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = readValue(envelope);
            Object message = readValue(envelope);
            Object details = readValue(envelope);
            // The error message may be null but the code must be a String; the details may be any
            // value.
            if (code instanceof String && (message == null || message instanceof String)) {
                throw new ChannelException((String) code, (String) message, details);
            }
        }
        // Flags other than 0 and 1, trailing bytes after a success result, and error parts of the
        // wrong type all end here.
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private static ByteBuffer toBuffer(ByteArrayOutputStream out) {
        // The buffer is exactly the encoded length, and the flip leaves its position at 0 and its
        // limit at the end, ready for reading.
        ByteBuffer buffer = ByteBuffer.allocateDirect(out.size());
        buffer.put(out.toByteArray());
        buffer.flip();
        return buffer;
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            // ByteArrayOutputStream.write keeps only the low 8 bits, so shifting by 8*i emits byte
            // i. For example, 0x01020304 is written as 04 03 02 01.
            out.write(value >>> (8 * i));
        }
    }

    private static void writeLong(ByteArrayOutputStream out, long value) {
        for (int i = 0; i < 8; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /**
     * Sizes 0 to 253 take one byte, sizes up to 65535 take the marker 254 plus two little-endian
     * bytes, and larger sizes take 255 plus four bytes. For example, 300 (0x012C) is written as FE
     * 2C 01.
     */
    private static void writeSize(ByteArrayOutputStream out, int size) {
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            out.write(size);
            out.write(size >>> 8);
        } else {
            out.write(255);
            writeInt(out, size);
        }
    }

    private static void align(ByteArrayOutputStream out, int alignment) {
        // Zeros are added until the output size is a multiple of alignment. For example, a double
        // written right after the flag and its tag (size 2) gets six zeros, so it starts at 8;
        // when mod is 0 nothing is written.
        int mod = out.size() % alignment;
        for (int i = 0; mod != 0 && i < alignment - mod; i++) {
            out.write(0);
        }
    }

    private static void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(NULL);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(INT);
            writeInt(out, ((Number) value).intValue());
        } else if (value instanceof Long) {
            out.write(LONG);
            writeLong(out, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            out.write(DOUBLE);
            // The padding goes after the tag and before the data, so only the payload is aligned.
            align(out, 8);
            writeLong(out, Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof CharSequence) {
            out.write(STRING);
            // Any CharSequence is sent as its toString(), and the size counts UTF-8 bytes, not
            // chars: "é" is one char but two bytes.
            byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof byte[]) {
            out.write(BYTE_ARRAY);
            byte[] bytes = (byte[]) value;
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof int[]) {
            out.write(INT_ARRAY);
            int[] ints = (int[]) value;
            writeSize(out, ints.length);
            // For numeric arrays the layout is tag, element count, padding to the element width,
            // then each element little-endian.
            align(out, 4);
            for (int i : ints) {
                writeInt(out, i);
            }
        } else if (value instanceof long[]) {
            out.write(LONG_ARRAY);
            long[] longs = (long[]) value;
            writeSize(out, longs.length);
            align(out, 8);
            for (long l : longs) {
                writeLong(out, l);
            }
        } else if (value instanceof double[]) {
            out.write(DOUBLE_ARRAY);
            double[] doubles = (double[]) value;
            writeSize(out, doubles.length);
            align(out, 8);
            for (double d : doubles) {
                writeLong(out, Double.doubleToLongBits(d));
            }
        } else if (value instanceof List) {
            out.write(LIST);
            List list = (List) value;
            writeSize(out, list.size());
            for (Object item : list) {
                // Each item carries its own tag, so a list may mix types and nest further lists
                // and maps.
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(MAP);
            Map<?, ?> map = (Map<?, ?>) value;
            writeSize(out, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // An unsupported nested value throws partway through, and the partly filled local
            // stream is discarded along with it.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // The mask makes the byte unsigned, so the markers 254 and 255 are not read as negative
        // numbers.
        int size = buffer.get() & 0xff;
        if (size < 254) {
            return size;
        }
        // getChar reads the two-byte size as unsigned 16 bits, in the little-endian order the
        // public decoders set.
        return size == 254 ? buffer.getChar() : buffer.getInt();
    }

    private static void align(ByteBuffer buffer, int alignment) {
        // Padding is skipped by moving the position, using the same modulo rule as the writer's
        // align.
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }

    private static Object readValue(ByteBuffer buffer) {
        // An empty buffer gives IllegalArgumentException, while data cut off inside a value fails
        // in the ByteBuffer get calls instead.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return Boolean.TRUE;
            case FALSE:
                return Boolean.FALSE;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                align(buffer, 8);
                return buffer.getDouble();
            case STRING: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                // The bytes are decoded as UTF-8, matching how writeValue encodes text.
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case BYTE_ARRAY: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return bytes;
            }
            case INT_ARRAY: {
                int[] ints = new int[readSize(buffer)];
                align(buffer, 4);
                // The int view starts at the current position with this buffer's byte order but
                // does not move this buffer, so the next line advances the position past the
                // 4-byte elements by hand.
                buffer.asIntBuffer().get(ints);
                buffer.position(buffer.position() + 4 * ints.length);
                return ints;
            }
            case LONG_ARRAY: {
                long[] longs = new long[readSize(buffer)];
                align(buffer, 8);
                buffer.asLongBuffer().get(longs);
                // Without this step the next value would be read from inside the array data.
                buffer.position(buffer.position() + 8 * longs.length);
                return longs;
            }
            case DOUBLE_ARRAY: {
                double[] doubles = new double[readSize(buffer)];
                align(buffer, 8);
                buffer.asDoubleBuffer().get(doubles);
                buffer.position(buffer.position() + 8 * doubles.length);
                return doubles;
            }
            case LIST: {
                int size = readSize(buffer);
                // Lists always decode as ArrayList, whatever List type was encoded.
                ArrayList list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = readSize(buffer);
                HashMap map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates the arguments left to right, so the key is read before its
                    // value. On duplicate keys the later value wins, and the encoded order is not
                    // kept.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                // An unknown tag, including 5, which no case handles, ends decoding.
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
