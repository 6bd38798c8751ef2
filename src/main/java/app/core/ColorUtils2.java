/*
 * Static helpers for Android packed ARGB ints: CIE XYZ to sRGB conversion, source-over blending of
 * two colors, and replacing a color's alpha byte.
 */
package app.core;

import android.graphics.Color;

public abstract class ColorUtils2 {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    /**
     * Expects XYZ on a 0–100 scale, hence the division by 100 after the linear sRGB matrix. Each
     * channel then gets the sRGB curve (linear at or below 0.0031308, power 1/2.4 above) and is
     * clamped to 0–255, so out-of-gamut input cannot overflow Color.rgb.
     */
    public static int xyzToColor(double x, double y, double z) {
        double x2 = ((-1.5372d * y) + (3.2406d * x) + ((-0.4986d) * z)) / 100.0d;
        double y2 = ((1.8758d * y) + ((-0.9689d) * x) + (0.0415d * z)) / 100.0d;
        double z2 = (((-0.204d) * y) + (0.0557d * x) + (1.057d * z)) / 100.0d;
        double pow = x2 > 0.0031308d ? (Math.pow(x2, 1.0d / 2.4d) * 1.055d) - 0.055d : x2 * 12.92d;
        double pow2 = y2 > 0.0031308d ? (Math.pow(y2, 1.0d / 2.4d) * 1.055d) - 0.055d : y2 * 12.92d;
        double pow3 = z2 > 0.0031308d ? (Math.pow(z2, 1.0d / 2.4d) * 1.055d) - 0.055d : z2 * 12.92d;
        int round = (int) Math.round(pow * 255.0d);
        if (round < 0) {
            round = 0;
        } else if (round > 255) {
            round = 255;
        }
        int round2 = (int) Math.round(pow2 * 255.0d);
        if (round2 < 0) {
            round2 = 0;
        } else if (round2 > 255) {
            round2 = 255;
        }
        int round3 = (int) Math.round(pow3 * 255.0d);
        if (round3 < 0) {
            round3 = 0;
        } else if (round3 > 255) {
            round3 = 255;
        }
        return Color.rgb(round, round2, round3);
    }

    /**
     * Draws color i over color i2. The result alpha is 255 minus the product of both
     * transparencies, and each channel is the alpha-weighted mix divided by that alpha, or 0 when
     * both colors are fully transparent. Example: red at alpha 128 over opaque white gives alpha
     * 255, red 255, and green and blue 127.
     */
    public static int blendColors(int i, int i2) {
        int alpha = Color.alpha(i2);
        int alpha2 = Color.alpha(i);
        int i3 = 255 - alpha2;
        int i4 = 255 - (((255 - alpha) * i3) / 255);
        int red = Color.red(i);
        int red2 = Color.red(i2);
        int red3 = i4 == 0 ? 0 : ((red * 255 * alpha2) + ((red2 * alpha) * i3)) / (i4 * 255);
        int green = Color.green(i);
        int green2 = Color.green(i2);
        int green3 = i4 == 0 ? 0 : ((green * 255 * alpha2) + ((green2 * alpha) * i3)) / (i4 * 255);
        int blue = Color.blue(i);
        int blue2 = Color.blue(i2);
        return Color.argb(i4, red3, green3, i4 == 0 ? 0 : ((blue * 255 * alpha2) + ((blue2 * alpha) * i3)) / (i4 * 255));
    }

    /**
     * Keeps the RGB bits of i through the 0xFFFFFF mask and puts i2 in the top byte; values
     * outside 0–255 are rejected because they would not fit that byte.
     */
    public static int withAlpha(int i, int i2) {
        if (i2 < 0 || i2 > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (i & 16777215) | (i2 << 24);
    }
}
