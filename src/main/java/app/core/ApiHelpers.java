package app.core;

import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;

/**
 * The image reader of a platform view's render target on API 33 and later, built step by step:
 * private format, sampled by the GPU, four images at most (as ViewUtils.createPrivateImageReader
 * makes it before API 33).
 */
public final class ApiHelpers {
    /** The builder needs API 33; the caller checks the version before this. */
    public static void prepareImageReaderBuilder() {
        if (android.os.Build.VERSION.SDK_INT < 33) {
            throw new UnsupportedOperationException("ImageReader.Builder requires API version 33+");
        }
    }

    public static ImageReader.Builder newImageReaderBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    public static void applyImageFormat(ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    public static void applyUsage(ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void applyMaxImages(ImageReader.Builder builder) {
        builder.setMaxImages(4);
    }
}
