/*
 * Decodes a barcode's supplemental extension from one image row. It finds the extension start
 * guard, then tries UpcEanExtensionReader, and if that fails it decodes two digits itself. The
 * digits are checked against the parity carried by their bar patterns, and the result is a
 * ScanResult whose metadata holds the value as ISSUE_NUMBER. decodeState's payload and owner are
 * reused across calls as the StringBuilder and the counter array, so one instance holds shared
 * mutable state.
 */
package app.core;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionReader2 {
    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};
    public final MultiTask decodeState = new MultiTask(7, null);
    public final UpcEanExtensionReader upcEanReader = new UpcEanExtensionReader();

    /**
     * Tries upcEanReader first. Only when that throws DetectionException does it fall back to
     * reading a two-digit extension.
     */
    public final ScanResult decodeExtension(int rowNumber, int rowOffset, BitArray row) throws DetectionException {
        int[] guardPatternCounters = new int[3];
        int[] guardPattern = UpcEanReader.findGuardPattern(row, rowOffset, false, EXTENSION_START_PATTERN, guardPatternCounters);
        try {
            return upcEanReader.decodeExtension(rowNumber, row, guardPattern);
        } catch (DetectionException e) {
            StringBuilder sb = (StringBuilder) decodeState.payload;
            // Clears the reused buffers so results from an earlier call do not leak into this one.
            sb.setLength(0);
            int[] counters = (int[]) decodeState.owner;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int size = row.size;
            int extensionStart = guardPattern[1];

            int checkParity = 0;
            // Stops after two digits or at the row's end; fewer than two digits is rejected after
            // the loop.
            for (int d = 0; d < 2 && extensionStart < size; d++) {
                int bestMatch = UpcEanReader.decodeDigit(row, counters, extensionStart, UpcEanReader.digitPatterns);
                // Matches 0-9 and 10-19 both give the digit bestMatch % 10, so 13 appends '3'.
                sb.append((char) ('0' + bestMatch % 10));
                // Moves past the digit just read by adding the widths of its bar runs.
                for (int start : counters) {
                    extensionStart += start;
                }
                if (bestMatch >= 10) {
                    // The first digit sets bit 1 (value 2) and the second sets bit 0 (value 1),
                    // giving a parity from 0 to 3.
                    checkParity |= 1 << (1 - d);
                }
                if (d != 1) {
                    // Between the two digits, moves past the next run of set bits to the first
                    // clear bit after it, where the second digit is read.
                    extensionStart = row.nextClearBit(row.nextSetBit(extensionStart));
                }
            }
            if (sb.length() != 2) {
                throw DetectionException.getInstance();
            }
            // The value mod 4 must equal the parity: "14" gives 2, so only the first digit may
            // have used a pattern of 10 or more.
            if (Integer.parseInt(sb.toString()) % 4 != checkParity) {
                throw DetectionException.getInstance();
            }
            String extensionString = sb.toString();
            Map map = parseExtensionString(extensionString);
            FloatPoint[] points = new FloatPoint[2];
            float xrow = rowNumber;
            // One point sits at the middle of the start guard and the other at the end of the last
            // digit, both on rowNumber.
            points[0] = new FloatPoint((guardPattern[0] + guardPattern[1]) / 2.0f, xrow);
            points[1] = new FloatPoint(extensionStart, xrow);
            ScanResult result = new ScanResult(extensionString, null, points, BarcodeFormat.UPC_EAN_EXTENSION);
            if (map != null) {
                result.putMetadata(map);
            }
            return result;
        }
    }

    private static Map parseExtensionString(String raw) {
        // Any length but 2 gives no metadata; Integer.valueOf("05") gives 5.
        if (raw.length() != 2) {
            return null;
        }
        Map result = new EnumMap(ResultMetadataKey.class);
        result.put(ResultMetadataKey.ISSUE_NUMBER, Integer.valueOf(raw));
        return result;
    }
}
