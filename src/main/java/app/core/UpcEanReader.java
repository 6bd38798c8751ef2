package app.core;

import com.google.zxing.oned.EAN8Reader;
import com.google.zxing.oned.UPCAReader;

/**
 * Reads EAN-8 (kind 0) or UPC-A (kind 1); also holds the UPC/EAN digit patterns and the guard and
 * digit matching the extension readers use.
 */
public final class UpcEanReader extends OneDimensionalReader {
    public static final int[] START_END_PATTERN = {1, 1, 1};
    /** The L patterns of the digits 0-9, then the G patterns (the L ones reversed) as 10-19. */
    public static final int[][] digitPatterns = new int[20][];
    private static final float MAX_AVG_VARIANCE = 0.48f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    static {
        int[][] lPatterns = {{3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
                {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
        for (int i = 0; i < 10; i++) {
            int[] l = lPatterns[i];
            digitPatterns[i] = l;
            digitPatterns[i + 10] = new int[]{l[3], l[2], l[1], l[0]};
        }
    }

    public UpcEanReader(int kind) {
        super(kind == 0 ? new EAN8Reader() : new UPCAReader());
    }

    /**
     * The start and end of the first run of bars matching pattern from rowOffset on, starting
     * with white when whiteFirst is set.
     */
    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters) throws DetectionException {
        int width = row.size;
        rowOffset = whiteFirst ? row.nextClearBit(rowOffset) : row.nextSetBit(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset;
        int patternLength = pattern.length;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern) < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw DetectionException.getInstance();
    }

    /** The index of the pattern that best matches the bars from rowOffset on. */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns) throws DetectionException {
        LinearBarcodeReader.recordPattern(rowOffset, row, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        int bestMatch = -1;
        for (int i = 0; i < patterns.length; i++) {
            float variance = patternMatchVariance(counters, patterns[i]);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch < 0) {
            throw DetectionException.getInstance();
        }
        return bestMatch;
    }

    /** How far the run widths are from the pattern's, relative to the total width; infinite when too far. */
    private static float patternMatchVariance(int[] counters, int[] pattern) {
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = MAX_INDIVIDUAL_VARIANCE * unitBarWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < counters.length; i++) {
            float variance = Math.abs(counters[i] - pattern[i] * unitBarWidth);
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }
}
