/*
 * Turns the back-linked chain of search edges into an ordered segment list and then settles the
 * version. The constructor walks from the last edge to the first, inserting at index 0 so the
 * segments come out first to last. It adds ECI and FNC1 segments where they are needed, then moves
 * the version within its size band until the summed segment bits just fit.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The segments of the QR encoder's best path, first to last, with the smallest version of the
 * searched size range that holds them.
 */
public final class EncodedResult {
    public final QrCodeEncoder encoder;
    public final List<Segment> segments = new ArrayList<>();
    public final QrVersion version;

    public EncodedResult(QrCodeEncoder encoder, QrVersion version, EncodingEdge solution) {
        this.encoder = encoder;
        int length = 0;
        boolean containsEci = false;
        // length adds up characters over edges of one mode; a segment is closed at the chain's
        // head, at a change of mode, or where a charset switch needs an ECI.
        for (EncodingEdge current = solution; current != null; current = current.previous) {
            length += current.characterLength;
            EncodingEdge previous = current.previous;
            boolean needEci = EncodingEdge.needsEci(current);
            containsEci |= needEci;
            if (previous == null || previous.mode != current.mode || needEci) {
                segments.add(0, new Segment(this, current.mode, current.fromPosition, current.charsetIndex, length));
                length = 0;
            }
            if (needEci) {
                segments.add(0, new Segment(this, QrMode.ECI, current.fromPosition, current.charsetIndex, 0));
            }
        }
        // GS1 data starts with FNC1 in first position, after a leading ECI segment.
        if (encoder.flag) {
            if (segments.get(0).mode != QrMode.ECI && containsEci) {
                segments.add(0, new Segment(this, QrMode.ECI, 0, 0, 0));
            }
            segments.add(segments.get(0).mode != QrMode.ECI ? 0 : 1, new Segment(this, QrMode.FNC1_FIRST_POSITION, 0, 0, 0));
        }
        int number = version.number;
        // Versions fall into the bands 1–9, 10–26 and 27–40. For example, version 12 searches 10
        // to 26, first upward until the bits fit, then downward while the next smaller version
        // still fits.
        int lower = number <= 9 ? 1 : number <= 26 ? 10 : 27;
        int upper = number <= 9 ? 9 : number <= 26 ? 26 : 40;
        ErrorCorrectionLevel ecLevel = (ErrorCorrectionLevel) encoder.cache;
        int bits = calculateBits(version);
        while (number < upper && !EncoderUtils.canFit(bits, QrVersion.forNumber(number), ecLevel)) {
            number++;
        }
        while (number > lower && EncoderUtils.canFit(bits, QrVersion.forNumber(number - 1), ecLevel)) {
            number--;
        }
        this.version = QrVersion.forNumber(number);
    }

    /** The bits all segments take in the given version. */
    public int calculateBits(QrVersion version) {
        int bits = 0;
        for (Segment segment : segments) {
            bits += segment.size(version);
        }
        return bits;
    }
}
