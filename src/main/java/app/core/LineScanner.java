package app.core;

import java.util.ArrayList;

/**
 * Looks for a QR alignment pattern (a dark module ringed by light, 1:1:1 across) in a window of
 * the image. possibleCenters keeps the candidates seen so far; weight is a point's module size.
 */
public final class LineScanner {
    public final BitMatrix image;
    public final ArrayList possibleCenters = new ArrayList(5);
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;
    public final float moduleSize;
    public final int[] crossCheckStateCount = new int[3];
    public final PointCallback callback;

    public LineScanner(BitMatrix image, int startX, int startY, int width, int height, float moduleSize, PointCallback callback) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.moduleSize = moduleSize;
        this.callback = callback;
    }

    /** Whether each of the three runs is within half a module of the module size. */
    public boolean foundPatternCross(int[] stateCount) {
        float maxVariance = moduleSize / 2.0f;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the candidate ending at column j of row i vertically; a candidate seen before is
     * returned with its estimate combined, a new one is kept and null returned.
     */
    public LabeledPoint handlePossibleCenter(int i, int j, int[] stateCount) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], stateCountTotal);
        if (Float.isNaN(centerI)) {
            return null;
        }
        float estimatedModuleSize = stateCountTotal / 3.0f;
        for (Object candidate : possibleCenters) {
            LabeledPoint center = (LabeledPoint) candidate;
            if (Math.abs(centerI - center.y) <= estimatedModuleSize && Math.abs(centerJ - center.x) <= estimatedModuleSize) {
                float sizeDifference = Math.abs(estimatedModuleSize - center.weight);
                if (sizeDifference <= 1.0f || sizeDifference <= center.weight) {
                    return new LabeledPoint((center.x + centerJ) / 2.0f, (center.y + centerI) / 2.0f, (center.weight + estimatedModuleSize) / 2.0f);
                }
            }
        }
        LabeledPoint point = new LabeledPoint(centerJ, centerI, estimatedModuleSize);
        possibleCenters.add(point);
        if (callback != null) {
            callback.onPointFound(point);
        }
        return null;
    }

    private static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[2]) - stateCount[1] / 2.0f;
    }

    /** The vertical centre of the pattern through (centerJ, startI), or NaN when it doesn't hold. */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = image.height;
        int[] stateCount = crossCheckStateCount;
        stateCount[0] = 0;
        stateCount[1] = 0;
        stateCount[2] = 0;
        int i = startI;
        while (i >= 0 && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i++;
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN;
        }
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }
        return foundPatternCross(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }
}
