package app.core;

public abstract class ValueIndexMap {
    /**
     * Maps each position in ErrorLogger.allValues() to a case number from 1 to 8. Positions 0 to 7
     * are assigned, and any later position stays 0.
     */
    public static final int[] indexMap;

    static {
        int[] iArr = new int[ErrorLogger.allValues().length];
        iArr[0] = 1;
        iArr[1] = 2;
        iArr[6] = 3;
        iArr[2] = 4;
        iArr[3] = 5;
        iArr[4] = 6;
        iArr[5] = 7;
        iArr[7] = 8;
        indexMap = iArr;
    }
}
