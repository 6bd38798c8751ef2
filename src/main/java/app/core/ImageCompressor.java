/*
 * Turns an image Uri into a CompressedImage that holds the JPEG bytes in memory, a timestamped
 * file name and the byte length, all built in one pass through compress.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes a picked image ready for upload: decoded from its Uri, scaled down so that its longer
 * side is at most MAX_SIDE pixels, and compressed as JPEG.
 */
public final class ImageCompressor {
    public static final int MAX_SIDE = 1080;
    public static final int QUALITY = 80;

    public static CompressedImage compress(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // BitmapFactory returns null when the stream holds no decodable image, so this is reported
        // as an IOException.
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Both sides use the same scale so the aspect ratio stays: a 4000x3000 image gets 0.27
            // and becomes 1080x810.
            float scale = MAX_SIDE / (float) longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        CompressedImage image = new CompressedImage(new ByteArrayInputStream(out.toByteArray()), "image_" + System.currentTimeMillis() + ".jpg", "jpg");
        // The length is the size of the compressed JPEG bytes, not of the original file.
        image.length = out.size();
        return image;
    }
}
