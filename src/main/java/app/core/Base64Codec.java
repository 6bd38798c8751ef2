/*
 * Decodes base 64 text into bytes and encodes bytes into base 64 characters, each call using a
 * fresh Base64Decoder or Base64Encoder as scratch state. The decoder is a per-character state
 * machine, with a fast path that converts whole groups of four valid characters at once. It
 * accepts padded or unpadded input and skips characters the table marks as ignorable. The encoder
 * first completes any group left in the encoder's tail, then converts full three-byte groups, then
 * pads the last one or two bytes with '='. It also inserts a newline each time its group counter
 * runs out.
 */
package app.core;

import java.nio.charset.Charset;

/**
 * Static utilities class for base 64 encoding and decoding.
 */
public abstract class Base64Codec {

    /**
     * UTF-8 instance for use in encoding and decoding in this class.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Converts a String containing base 64 characters to a byte array.
     *
     * @param text a String containing base 64 bytes
     * @return decoded byte array
     * @throws IllegalArgumentException if {@code text} is not valid base 64
     */
    public static byte[] decode(final String text) {
        // The text goes through UTF-8 so that each base 64 character is one byte. The buffer gets
        // length*3/4 bytes, the most that many characters can yield; for example, 8 characters
        // give room for 6 bytes.
        byte[] bytes = text.getBytes(UTF8);
        int length = bytes.length;
        Base64Decoder decoder = new Base64Decoder(new byte[length * 3 / 4]);
        boolean success = false;
        // State 6 marks failure. States 0 to 3 count the digits taken in the current group. State
        // 4 means one '=' came after two digits, and state 5 means padding is complete.
        int state = decoder.state;
        if (state != 6) {
            int value = decoder.value;
            byte[] output = (byte[]) decoder.output;
            int[] alphabet = decoder.alphabet;
            // p indexes the input characters and op indexes the next free output byte.
            int p = 0;
            int op = 0;
            decoding:
            {
                while (p < length) {
                    if (state == 0) {
                        // Fast path: whole groups of four valid characters
                        while (p + 4 <= length) {
                            // Each character maps to a 6-bit digit, with & 0xff turning the signed
                            // byte into a 0..255 index. A negative table entry stays negative
                            // after the left shift, so the OR is negative whenever any of the four
                            // characters is padding or ignorable.
                            value = alphabet[bytes[p] & 0xff] << 18
                                    | alphabet[bytes[p + 1] & 0xff] << 12
                                    | alphabet[bytes[p + 2] & 0xff] << 6
                                    | alphabet[bytes[p + 3] & 0xff];
                            // Breaking here leaves p at the start of this group, so the slow path
                            // below reprocesses it one character at a time.
                            if (value < 0) {
                                break;
                            }
                            // The 24-bit group splits into three bytes, highest bits first in the
                            // output.
                            output[op + 2] = (byte) value;
                            output[op + 1] = (byte) (value >> 8);
                            output[op] = (byte) (value >> 16);
                            op += 3;
                            p += 4;
                        }
                        // Input that ends on a whole group never reaches the slow path.
                        if (p >= length) {
                            break;
                        }
                    }
                    // Negative digits: -1 is skipped, -2 is padding
                    int digit = alphabet[bytes[p++] & 0xff];
                    switch (state) {
                        case 0:
                            // A digit starts a group and an ignorable character leaves the state
                            // unchanged. Padding or any other negative entry before a group has
                            // begun fails the decode.
                            if (digit >= 0) {
                                value = digit;
                                state++;
                            } else if (digit != -1) {
                                decoder.state = 6;
                                break decoding;
                            }
                            break;
                        case 1:
                            if (digit >= 0) {
                                value = value << 6 | digit;
                                state++;
                            } else if (digit != -1) {
                                decoder.state = 6;
                                break decoding;
                            }
                            break;
                        case 2:
                            if (digit >= 0) {
                                value = value << 6 | digit;
                                state++;
                            } else if (digit == -2) {
                                // Two digits hold 12 bits; shifting right by 4 drops the 4 spare
                                // bits, leaving one byte. State 4 then demands a second '='.
                                output[op] = (byte) (value >> 4);
                                op++;
                                state = 4;
                            } else if (digit != -1) {
                                decoder.state = 6;
                                break decoding;
                            }
                            break;
                        case 3:
                            if (digit >= 0) {
                                value = value << 6 | digit;
                                // The fourth digit completes 24 bits, which are written as three
                                // bytes before the next group starts in state 0.
                                output[op + 2] = (byte) value;
                                output[op + 1] = (byte) (value >> 8);
                                output[op] = (byte) (value >> 16);
                                op += 3;
                                state = 0;
                            } else if (digit == -2) {
                                // Three digits hold 18 bits; shifts of 10 and 2 give two bytes and
                                // drop the 2 spare bits. A single '=' ends the data.
                                output[op + 1] = (byte) (value >> 2);
                                output[op] = (byte) (value >> 10);
                                op += 2;
                                state = 5;
                            } else if (digit != -1) {
                                decoder.state = 6;
                                break decoding;
                            }
                            break;
                        case 4:
                            // Only the second '=' or ignorable characters may follow the first
                            // '='.
                            if (digit == -2) {
                                state++;
                            } else if (digit != -1) {
                                decoder.state = 6;
                                break decoding;
                            }
                            break;
                        case 5:
                            // Once padding is complete, any character other than an ignorable one
                            // is an error.
                            if (digit != -1) {
                                decoder.state = 6;
                                break decoding;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // At the end of input, state 1 holds only 6 bits, too few for a byte, and state 4
                // lacks its second '='; both are errors. States 2 and 3 flush an unpadded tail,
                // the same way the padded cases above do.
                switch (state) {
                    case 1:
                    case 4:
                        decoder.state = 6;
                        break decoding;
                    case 2:
                        output[op] = (byte) (value >> 4);
                        op++;
                        break;
                    case 3:
                        output[op] = (byte) (value >> 10);
                        output[op + 1] = (byte) (value >> 2);
                        op += 2;
                        break;
                    default:
                        break;
                }
                decoder.state = state;
                decoder.op = op;
                success = true;
            }
        }
        // Reaching here without success means the decode stopped on state 6, so the caller gets an
        // IllegalArgumentException instead of partial bytes.
        if (!success) {
            throw new IllegalArgumentException("bad base-64");
        }

        int size = decoder.op;
        byte[] result = (byte[]) decoder.output;
        // The buffer is trimmed when fewer bytes came out than were reserved. For example, 8
        // characters ending in "==" leave op at 4 against 6 reserved bytes, so only the first 4
        // bytes are copied out.
        if (size != result.length) {
            byte[] temp = new byte[size];
            System.arraycopy(result, 0, temp, 0, size);
            result = temp;
        }
        return result;
    }

    /**
     * Converts a byte array to base 64 bytes.
     *
     * @param bytes a byte array
     * @return base 64 encoded byte array
     */
    public static byte[] encode(final byte[] bytes) {
        int length = bytes.length;
        Base64Encoder encoder = new Base64Encoder();
        // There are four characters per full three-byte group, plus one padded group if a
        // remainder exists; for example, 5 bytes give 4 + 4 = 8 slots.
        int size = length / 3 * 4;
        byte[] output = new byte[length % 3 > 0 ? size + 4 : size];
        encoder.output = output;
        // count is the number of groups still allowed before a newline is written.
        int count = encoder.count;
        int tailUsed = 0;
        int tailLen = encoder.tailLen;
        byte[] tail = encoder.tail;
        int value;
        int p;
        // Complete a group with bytes left in the tail
        if (tailLen == 1) {
            // One tail byte needs two new bytes to make a group. Otherwise value stays -1, which
            // cannot collide with a real 24-bit group because those are never negative.
            if (2 <= length) {
                value = (tail[0] & 0xff) << 16 | (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
                encoder.tailLen = 0;
                p = 2;
            } else {
                p = 0;
                value = -1;
            }
        } else if (tailLen == 2 && 1 <= length) {
            // Two tail bytes need just one new byte, so p starts at 1.
            value = (tail[0] & 0xff) << 16 | (tail[1] & 0xff) << 8 | bytes[0] & 0xff;
            encoder.tailLen = 0;
            p = 1;
        } else {
            p = 0;
            value = -1;
        }
        byte[] alphabet = Base64Encoder.ALPHABET;
        int op;
        if (value != -1) {
            // Each 6-bit slice of the group, from the top bits down, selects one alphabet
            // character.
            output[0] = alphabet[value >> 18 & 0x3f];
            output[1] = alphabet[value >> 12 & 0x3f];
            output[2] = alphabet[value >> 6 & 0x3f];
            output[3] = alphabet[value & 0x3f];
            // When the counter hits zero, a newline follows the group and the counter restarts at
            // 19, so later lines carry 19 groups, which is 76 characters.
            if (--count == 0) {
                output[4] = '\n';
                op = 5;
                count = 19;
            } else {
                op = 4;
            }
        } else {
            op = 0;
        }
        // Full three-byte groups are taken from position p while at least three bytes remain.
        while (p + 3 <= length) {
            value = (bytes[p] & 0xff) << 16 | (bytes[p + 1] & 0xff) << 8 | bytes[p + 2] & 0xff;
            output[op] = alphabet[value >> 18 & 0x3f];
            output[op + 1] = alphabet[value >> 12 & 0x3f];
            output[op + 2] = alphabet[value >> 6 & 0x3f];
            output[op + 3] = alphabet[value & 0x3f];
            op += 4;
            if (--count == 0) {
                output[op] = '\n';
                op++;
                count = 19;
            }
            p += 3;
        }
        int remainingTail = encoder.tailLen;
        // consumed is compared with length-1 and length-2 to find one or two leftover bytes. For
        // example, 4 input bytes with no tail leave p at 3, consumed equals 3 = length-1, and one
        // byte remains.
        int consumed = p - remainingTail;
        if (consumed == length - 1) {
            byte first;
            if (remainingTail > 0) {
                first = tail[0];
                tailUsed = 1;
            } else {
                first = bytes[p];
            }
            // A single leftover byte shifted left by 4 makes 12 bits, which is two characters,
            // followed by "==".
            int bits = (first & 0xff) << 4;
            encoder.tailLen = remainingTail - tailUsed;
            output[op++] = alphabet[bits >> 6 & 0x3f];
            output[op++] = alphabet[bits & 0x3f];
            output[op++] = '=';
            output[op++] = '=';
        } else if (consumed == length - 2) {
            byte first;
            if (remainingTail > 1) {
                first = tail[0];
                tailUsed = 1;
            } else {
                first = bytes[p];
                p++;
            }
            // Two leftover bytes form first<<10 | second<<2, which is 18 bits; that gives three
            // characters and one '='.
            int bits = (first & 0xff) << 10;
            byte second;
            if (remainingTail > 0) {
                second = tail[tailUsed];
                tailUsed++;
            } else {
                second = bytes[p];
            }
            bits = (second & 0xff) << 2 | bits;
            encoder.tailLen = remainingTail - tailUsed;
            output[op++] = alphabet[bits >> 12 & 0x3f];
            output[op++] = alphabet[bits >> 6 & 0x3f];
            output[op++] = alphabet[bits & 0x3f];
            output[op++] = '=';
        }
        // op and count are stored back on the encoder. The returned array is the whole
        // preallocated buffer.
        encoder.op = op;
        encoder.count = count;
        return (byte[]) encoder.output;
    }
}
