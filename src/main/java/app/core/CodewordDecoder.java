/*
 * Derives a symbol's layout values by majority vote over a column of codewords, then drops
 * codewords that disagree with the result. decodeSymbol gives each codeword a row number, takes
 * value%30 as an indicator and adds it to one of four counters, chosen by the row's phase modulo
 * 3. removeInconsistent reads the rowNumber that decodeSymbol wrote, so it must run after it.
 */
package app.core;

public final class CodewordDecoder extends MultiTask {
    /**
     * When false, the row phase is shifted by 2, so the same row feeds a different counter than it
     * does on the other side.
     */
    public final boolean isLeft;

    public CodewordDecoder(IndexRange bounds, boolean isLeft) {
        super(bounds);
        this.isLeft = isLeft;
    }

    public final ScanBlock decodeSymbol() {
        // The codeword array comes from the inherited owner field, and null slots are skipped here
        // and in removeInconsistent.
        ScanBlock[] pattern = (ScanBlock[]) this.owner;
        ValueCounter columnCounts = new ValueCounter();
        ValueCounter upperRowCounts = new ValueCounter();
        ValueCounter lowerRowCounts = new ValueCounter();
        ValueCounter errorCorrectionLevels = new ValueCounter();
        for (ScanBlock codeword : pattern) {
            if (codeword != null) {
                int value = codeword.value;
                // Worked example: value 95 at bucket 4 gives rowBase 9, row 10 and indicator 5. On
                // the left, kind 1 adds level 1 and lower count 2. On the right, row 12 gives kind
                // 0, which adds 16.
                int rowBase = (value / 30) * 3;
                int rowNumber = (codeword.bucket / 3) + rowBase;
                codeword.rowNumber = rowNumber;
                int indicator = value % 30;
                int adjustedRow = rowNumber + (!this.isLeft ? 2 : 0);
                int kind = adjustedRow % 3;
                if (kind == 0) {
                    upperRowCounts.add((indicator * 3) + 1);
                } else if (kind == 1) {
                    errorCorrectionLevels.add(indicator / 3);
                    lowerRowCounts.add(indicator % 3);
                } else if (kind == 2) {
                    columnCounts.add(indicator + 1);
                }
            }
        }
        // Returns null when any counter has no winner, when the column count is below 1, or when
        // upper plus lower rows fall outside 3..90.
        if (columnCounts.mostCommon().length == 0 || upperRowCounts.mostCommon().length == 0 || lowerRowCounts.mostCommon().length == 0 || errorCorrectionLevels.mostCommon().length == 0 || columnCounts.mostCommon()[0] < 1 || upperRowCounts.mostCommon()[0] + lowerRowCounts.mostCommon()[0] < 3 || upperRowCounts.mostCommon()[0] + lowerRowCounts.mostCommon()[0] > 90) {
            return null;
        }
        ScanBlock metadata = new ScanBlock(columnCounts.mostCommon()[0], upperRowCounts.mostCommon()[0], lowerRowCounts.mostCommon()[0], errorCorrectionLevels.mostCommon()[0], 1);
        // Pruning works in place, so the caller's array loses every entry that conflicts with the
        // returned metadata.
        removeInconsistent(pattern, metadata);
        return metadata;
    }

    public final void removeInconsistent(ScanBlock[] pattern, ScanBlock metadata) {
        for (int i = 0; i < pattern.length; i++) {
            ScanBlock codeword = pattern[i];
            if (codeword != null) {
                int indicator = codeword.value % 30;
                int rowNumber = codeword.rowNumber;
                if (rowNumber > metadata.rowNumber) {
                    pattern[i] = null;
                } else {
                    if (!this.isLeft) {
                        rowNumber += 2;
                    }
                    int kind = rowNumber % 3;
                    if (kind == 0) {
                        if ((indicator * 3) + 1 != metadata.bucket) {
                            pattern[i] = null;
                        }
                    } else if (kind == 1) {
                        if (indicator / 3 != metadata.errorCorrectionLevel || indicator % 3 != metadata.value) {
                            pattern[i] = null;
                        }
                    } else if (kind == 2) {
                        if (indicator + 1 != metadata.columnCount) {
                            pattern[i] = null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "IsLeft: ".concat(String.valueOf(this.isLeft)) + "\n" + super.toString();
    }
}
