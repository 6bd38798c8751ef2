package app.core;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionReader2 {
    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};
    public final f82 decodeState = new f82(7, null);
    public final w63 upcEanReader = new w63();

    /**
     * Tries upcEanReader first. Only when that throws xe2 does it fall back to reading a two-digit
     * extension.
     */
    public final dj2 decodeExtension(int rowNumber, int rowOffset, in row) throws az1 {
        int[] guardPatternCounters = new int[3];
        int[] guardPattern = y63.o(row, rowOffset, false, EXTENSION_START_PATTERN, guardPatternCounters);
        try {
            return upcEanReader.b(rowNumber, row, guardPattern);
        } catch (xe2 e) {
            // The builder and counters are fields reused on every call, so they are reset here.
            // One instance must not decode two rows at once.
            StringBuilder sb = (StringBuilder) decodeState.d;
            sb.setLength(0);
            int[] counters = (int[]) decodeState.c;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int size = row.c;
            int extensionStart = guardPattern[1];

            int checkParity = 0;
            for (int d = 0; d < 2 && extensionStart < size; d++) {
                int bestMatch = y63.k(row, counters, extensionStart, y63.h);
                // A match of 10 or more is the same digit in the other parity set. For example, 13
                // appends '3' and sets that digit's parity bit.
                sb.append((char) ('0' + bestMatch % 10));
                for (int start : counters) {
                    extensionStart += start;
                }
                if (bestMatch >= 10) {
                    // Digit 0 sets bit 1 and digit 1 sets bit 0.
                    checkParity |= 1 << (1 - d);
                }
                if (d != 1) {
                    extensionStart = row.g(row.f(extensionStart));
                }
            }
            if (sb.length() != 2) {
                throw az1.b();
            }
            // Checks the parity of the value. For "34", 34 % 4 = 2 (binary 10), so only the first
            // digit may come from the other set.
            if (Integer.parseInt(sb.toString()) % 4 != checkParity) {
                throw az1.b();
            }
            String extensionString = sb.toString();
            Map map = parseExtensionString(extensionString);
            fj2[] points = new fj2[2];
            float xrow = rowNumber;
            // The first point is the middle of the guard pattern, and the second is where the last
            // digit ended.
            points[0] = new fj2((guardPattern[0] + guardPattern[1]) / 2.0f, xrow);
            points[1] = new fj2(extensionStart, xrow);
            dj2 result = new dj2(extensionString, null, points, wj.UPC_EAN_EXTENSION);
            if (map != null) {
                result.b(map);
            }
            return result;
        }
    }

    /**
     * Exactly two digits are required, reported as an issue number; for example "07" gives 7.
     */
    private static Map parseExtensionString(String raw) {
        if (raw.length() != 2) {
            return null;
        }
        Map result = new EnumMap(ej2.class);
        result.put(ej2.ISSUE_NUMBER, Integer.valueOf(raw));
        return result;
    }
}
