/*
 * Decodes one scanned row as a Code 39 barcode. decodeRow slides a nine-run window over the row
 * until decodePattern reports the start/stop pattern behind a quiet zone, then decodes nine-run
 * characters one after another through PATTERNS and the alphabet string until the stop character.
 * The counters and result buffers are shared instance state, cleared at the start of each
 * decodeRow, so one instance must not decode two rows at the same time. The ScanResult carries two
 * points on the row: the centre of the start pattern and the centre of the stop pattern.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;

public final class Code39Reader extends LinearBarcodeReader {
    /**
     * Each entry is a nine-bit wide/narrow mask in the form decodePattern returns; the index of a
     * matching entry is also the index of its character in the alphabet string.
     */
    public static final int[] PATTERNS = {
            0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064,
            0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C,
            0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016,
            0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x0A8,
            0x0A2, 0x08A, 0x02A};
    /**
     * When true, the last character before the stop pattern is checked as a mod-43 check character
     * and then removed from the text.
     */
    public final boolean checksum;
    public final StringBuilder result;
    /**
     * Widths of the nine bars and spaces that make up one character.
     */
    public final int[] counters = new int[9];

    /**
     * Picks, as the threshold, the smallest width above maxNarrow and marks every wider element as
     * a 1 bit, first element highest. Exactly three wide elements is a candidate, fewer gives -1,
     * and more raises maxNarrow and retries. Example: {1,1,3,1,3,1,1,3,1} gives threshold 1 and
     * bits at indices 2, 4 and 7, so 64+16+2 = 82. Empty input or equal widths give no wide
     * elements and -1.
     */
    public static int decodePattern(int[] widths) {
        int length = widths.length;
        int index = 0;
        int maxNarrow = 0;
        while (true) {
            int threshold = Integer.MAX_VALUE;
            for (int width : widths) {
                if (width < threshold && width > maxNarrow) {
                    threshold = width;
                }
            }
            int pattern = 0;
            int wideCount = 0;
            int totalWide = 0;
            for (int i = 0; i < length; i++) {
                int width = widths[i];
                if (width > threshold) {
                    pattern |= 1 << ((length - 1) - i);
                    wideCount++;
                    totalWide += width;
                }
            }
            if (wideCount == 3) {
                // Rejects the pattern when any one wide element is at least half the wide total:
                // wide widths 2, 2, 5 total 9, and 5*2 = 10 >= 9 gives -1.
                for (; index < length && wideCount > 0; index++) {
                    int width = widths[index];
                    if (width > threshold) {
                        wideCount--;
                        if (width * 2 >= totalWide) {
                            return -1;
                        }
                    }
                }
                return pattern;
            } else if (wideCount <= 3) {
                return -1;
            } else {
                maxNarrow = threshold;
            }
        }
    }

    @Override
    public final ScanResult decodeRow(int rowNumber, BitArray row, Map hints) throws DetectionException, ChecksumMismatchException {
        int[] theCounters = this.counters;
        Arrays.fill(theCounters, 0);
        StringBuilder sb = this.result;
        sb.setLength(0);
        int width = row.size;
        int offset = row.nextSetBit(0);
        int length = theCounters.length;
        // Scanning starts at the first set bit with isWhite false, so the first run counted is a
        // bar.
        boolean isWhite = false;
        int counterPosition = 0;
        int patternStart = offset;
        for (; offset < width; offset++) {
            if (row.get(offset) != isWhite) {
                theCounters[counterPosition]++;
            } else {
                // All nine runs are filled, so the window is tested as a start pattern.
                if (counterPosition == length - 1) {
                    // 148 is the start/stop pattern; it must be preceded by a quiet zone
                    if (decodePattern(theCounters) == 148 && row.isRangeClear(Math.max(0, patternStart - (offset - patternStart) / 2), patternStart)) {
                        // Keeps the start pattern's bounds for the left result point.
                        int[] start = {patternStart, offset};
                        int nextStart = row.nextSetBit(offset);
                        int end = row.size;
                        while (true) {
                            recordPattern(nextStart, row, theCounters);
                            int pattern = decodePattern(theCounters);
                            if (pattern < 0) {
                                throw DetectionException.getInstance();
                            }
                            int i = 0;
                            char c;
                            while (true) {
                                // No table entry matched, so only the start/stop pattern is
                                // accepted, as '*'; any other pattern fails the row.
                                if (i >= 43) {
                                    if (pattern != 148) {
                                        throw DetectionException.getInstance();
                                    }
                                    c = '*';
                                    break;
                                }
                                if (PATTERNS[i] == pattern) {
                                    c = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(i);
                                    break;
                                }
                                i++;
                            }
                            sb.append(c);
                            // Skips the nine runs and the gap after them, so followingStart is the
                            // first bar of the next character.
                            int patternEnd = nextStart;
                            for (int counter : theCounters) {
                                patternEnd += counter;
                            }
                            int followingStart = row.nextSetBit(patternEnd);
                            if (c == '*') {
                                // Drops the '*' just appended, since the stop character is not
                                // part of the text.
                                sb.setLength(sb.length() - 1);
                                int patternSize = 0;
                                for (int counter : theCounters) {
                                    patternSize += counter;
                                }
                                // Unless the next bar position equals the row size, the space
                                // after the stop pattern must be at least half its width: size 40
                                // with a 15-wide gap gives 30 < 40 and fails.
                                if (followingStart != end && (followingStart - nextStart - patternSize) * 2 < patternSize) {
                                    throw DetectionException.getInstance();
                                }
                                // Sums the alphabet indices of every character before the last and
                                // compares the last with the total mod 43: "AB" sums 10+11 = 21,
                                // so the check character must be 'L'.
                                if (this.checksum) {
                                    int checkPosition = sb.length() - 1;
                                    int total = 0;
                                    for (int j = 0; j < checkPosition; j++) {
                                        total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".indexOf(sb.charAt(j));
                                    }
                                    if (sb.charAt(checkPosition) != "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(total % 43)) {
                                        throw ChecksumMismatchException.instance();
                                    }
                                    sb.setLength(checkPosition);
                                }
                                // A barcode with no data between start and stop (or only a check
                                // character) is rejected.
                                if (sb.length() == 0) {
                                    throw DetectionException.getInstance();
                                }
                                String text = sb.toString();
                                // The left point is the centre of the start pattern and the right
                                // point the centre of the stop pattern, both at the row number.
                                float left = (start[1] + start[0]) / 2.0f;
                                float y = rowNumber;
                                ScanResult decodeResult = new ScanResult(text, null, new FloatPoint[]{new FloatPoint(left, y), new FloatPoint(patternSize / 2.0f + nextStart, y)}, BarcodeFormat.CODE_39);
                                decodeResult.putMetadata(ResultMetadataKey.SYMBOLOGY_IDENTIFIER, "");
                                return decodeResult;
                            }
                            nextStart = followingStart;
                        }
                    }
                    // No start pattern here: moves patternStart past the first bar and space,
                    // shifts the other seven runs left, and continues with the window two runs
                    // shorter.
                    patternStart += theCounters[0] + theCounters[1];
                    int previousPosition = counterPosition - 1;
                    System.arraycopy(theCounters, 2, theCounters, 0, previousPosition);
                    theCounters[previousPosition] = 0;
                    theCounters[counterPosition] = 0;
                    counterPosition = previousPosition;
                } else {
                    counterPosition++;
                }
                // The pixel changed color, so a new run starts with width 1.
                theCounters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // The row ended without a full start pattern.
        throw DetectionException.getInstance();
    }

    public Code39Reader(boolean checkDigit) {
        this.checksum = checkDigit;
        this.result = new StringBuilder(20);
    }
}
