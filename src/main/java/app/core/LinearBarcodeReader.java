package app.core;

import java.util.Arrays;
import java.util.Map;

/**
 * A reader of one-dimensional barcodes, which decodes one row of the image at a time.
 */
public abstract class LinearBarcodeReader {

    public abstract ScanResult decodeRow(int rowNumber, BitArray row, Map hints);

    /** Clears whatever a reader keeps between rows; a reader without state keeps this. */
    public void reset() {
    }

    /**
     * Fills counters with the widths of the runs of alternating colour from start on; fails when
     * the row ends before all counters are filled (the last may run to the end of the row).
     */
    public static void recordPattern(int start, BitArray row, int[] counters) {
        int numCounters = counters.length;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.size;
        if (start >= end) {
            throw DetectionException.getInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw DetectionException.getInstance();
        }
    }
}
