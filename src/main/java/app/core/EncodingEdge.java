package app.core;

/**
 * One step of the QR encoder's shortest-path search: characterLength characters from fromPosition
 * in one mode (and, in byte mode, one charset), after the previous edge. totalSize is the bits of
 * the whole path up to here.
 */
public final class EncodingEdge {
    public final QrMode mode;
    public final int fromPosition;
    public final int charsetIndex;
    public final int characterLength;
    public final EncodingEdge previous;
    public final int totalSize;

    public EncodingEdge(QrCodeEncoder encoder, QrMode mode, int fromPosition, int charsetIndex, int characterLength, EncodingEdge previous, QrVersion version) {
        this.mode = mode;
        this.fromPosition = fromPosition;
        // Only byte mode chooses a charset; other modes keep the one in force.
        this.charsetIndex = mode == QrMode.BYTE || previous == null ? charsetIndex : previous.charsetIndex;
        this.characterLength = characterLength;
        this.previous = previous;
        int size = previous != null ? previous.totalSize : 0;
        boolean needEci = needsEci(this);
        // A new segment costs its mode indicator and character count.
        if (previous == null || mode != previous.mode || needEci) {
            size += 4 + mode.characterCountBits(version);
        }
        switch (mode) {
            case KANJI:
                size += 13;
                break;
            case ALPHANUMERIC:
                size += characterLength == 1 ? 6 : 11;
                break;
            case NUMERIC:
                size += characterLength == 1 ? 4 : characterLength == 2 ? 7 : 10;
                break;
            case BYTE:
                String text = (String) encoder.text;
                size += 8 * ((CharsetEncoderSet) encoder.encoding).encode(text.substring(fromPosition, fromPosition + characterLength), this.charsetIndex).length;
                if (needEci) {
                    size += 4 + 8;
                }
                break;
            default:
                break;
        }
        this.totalSize = size;
    }

    /** Whether a byte edge switches charset, and so needs an ECI segment before it. */
    public static boolean needsEci(EncodingEdge edge) {
        EncodingEdge previous = edge.previous;
        return edge.mode == QrMode.BYTE && previous == null && edge.charsetIndex != 0
                || previous != null && edge.charsetIndex != previous.charsetIndex;
    }
}
