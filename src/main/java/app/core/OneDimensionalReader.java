package app.core;

import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.oned.UPCEANReader;

import java.util.Map;

/**
 * A UPC/EAN reader: finds the start guard of a row and decodes the rest of the row with the zxing
 * library's reader for its format.
 */
public abstract class OneDimensionalReader {
    public final UPCEANReader reader;

    public OneDimensionalReader(UPCEANReader reader) {
        this.reader = reader;
    }

    /** The start guard (1:1:1) of the row that has a quiet zone as wide as itself before it. */
    public static int[] findStartGuard(BitArray row) throws DetectionException {
        int[] counters = new int[3];
        int nextStart = 0;
        while (true) {
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            int[] startRange = UpcEanReader.findGuardPattern(row, nextStart, false, UpcEanReader.START_END_PATTERN, counters);
            int start = startRange[0];
            nextStart = startRange[1];
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0 && row.isRangeClear(quietStart, start)) {
                return startRange;
            }
        }
    }

    /** Decodes the row from the given start guard on. */
    public ScanResult decodeRowWithGuard(int rowNumber, BitArray row, int[] startGuard, Map hints) throws DetectionException {
        com.google.zxing.common.BitArray bits = new com.google.zxing.common.BitArray(row.size);
        for (int i = 0; i * 32 < row.size; i++) {
            bits.setBulk(i * 32, row.words[i]);
        }
        Result result;
        try {
            result = reader.decodeRow(rowNumber, bits, startGuard, null);
        } catch (ReaderException e) {
            throw DetectionException.getInstance();
        }
        ResultPoint[] found = result.getResultPoints();
        FloatPoint[] points = new FloatPoint[found.length];
        for (int i = 0; i < found.length; i++) {
            points[i] = new FloatPoint(found[i].getX(), found[i].getY());
        }
        ScanResult scanResult = new ScanResult(result.getText(), result.getRawBytes(), points, BarcodeFormat.valueOf(result.getBarcodeFormat().name()));
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata != null) {
            for (Map.Entry<ResultMetadataType, Object> entry : metadata.entrySet()) {
                for (ResultMetadataKey key : ResultMetadataKey.values()) {
                    if (key.name().equals(entry.getKey().name())) {
                        scanResult.putMetadata(key, entry.getValue());
                    }
                }
            }
        }
        return scanResult;
    }
}
