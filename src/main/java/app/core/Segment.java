package app.core;

import java.util.LinkedList;

/**
 * An edge of a rectangle met by a sweep along x: where it lies, the vertical span it covers, and
 * whether it opens (kind 0) or closes (kind 1) the span. Spent edges go back to the pool.
 */
public final class Segment {
    public static final LinkedList<Segment> pool = new LinkedList<>();

    public int position;
    public int top;
    public int bottom;
    public int kind;

    // A segment of a QR code's data: length characters from offset in one mode and charset.
    public EncodedResult plan;
    public QrMode mode;
    public int offset;
    public int encodingIndex;
    public int length;

    public Segment() {
    }

    public Segment(EncodedResult plan, QrMode mode, int offset, int encodingIndex, int length) {
        this.plan = plan;
        this.mode = mode;
        this.offset = offset;
        this.encodingIndex = encodingIndex;
        this.length = length;
    }

    /** The character count field's value: bytes in byte mode, else characters. */
    public final int characterCount() {
        if (mode != QrMode.BYTE) {
            return length;
        }
        String text = (String) plan.encoder.text;
        return ((CharsetEncoderSet) plan.encoder.encoding).encode(text.substring(offset, offset + length), encodingIndex).length;
    }

    /** The bits this QR segment takes in the given version. */
    public final int size(QrVersion version) {
        int size = 4 + mode.characterCountBits(version);
        switch (mode) {
            case KANJI:
                return size + 13 * length;
            case ALPHANUMERIC:
                return size + (length / 2) * 11 + (length % 2 == 1 ? 6 : 0);
            case NUMERIC:
                return size + (length / 3) * 10 + (length % 3 == 1 ? 4 : length % 3 == 2 ? 7 : 0);
            case BYTE:
                return size + 8 * characterCount();
            case ECI:
                return size + 8;
            default:
                return size;
        }
    }
}
