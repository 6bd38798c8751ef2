package app.core;

import java.util.List;

/**
 * The colors of a gradient and the offsets they stand at: c the colors, d the offsets, index-aligned.
 */
public final class ColorStops {
    public final int[] c;
    public final float[] d;

    public ColorStops(List<Integer> colors, List<Float> offsets) {
        c = new int[colors.size()];
        d = new float[offsets.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = colors.get(i);
            d[i] = offsets.get(i);
        }
    }

    public ColorStops(int start, int end) {
        c = new int[]{start, end};
        d = new float[]{0f, 1f};
    }

    public ColorStops(int start, int center, int end) {
        c = new int[]{start, center, end};
        d = new float[]{0f, 0.5f, 1f};
    }
}
