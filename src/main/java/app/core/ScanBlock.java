package app.core;

/**
 * A PDF417 codeword read in one image row (its value, bucket and the symbol row it belongs to),
 * or, built with kind 1, the symbol's metadata voted from the row indicators: column count, upper
 * (bucket) and lower (value) row counts, their sum (rowNumber) and the error correction level.
 */
public final class ScanBlock {
    public int rowNumber;
    public int value;
    public int bucket;
    public int columnCount;
    public int errorCorrectionLevel;

    public ScanBlock(int columnCount, int rowCountUpper, int rowCountLower, int errorCorrectionLevel, int kind) {
        this.columnCount = columnCount;
        this.bucket = rowCountUpper;
        this.value = rowCountLower;
        this.errorCorrectionLevel = errorCorrectionLevel;
        this.rowNumber = rowCountUpper + rowCountLower;
    }
}
