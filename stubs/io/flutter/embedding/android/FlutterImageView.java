package io.flutter.embedding.android;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.view.View;

/**
 * Stand-in for the view Flutter draws into through an image reader (b); b() detaches it from the
 * renderer, which here only stops it from drawing.
 */
public class FlutterImageView extends View {
    public final ImageReader b;
    private boolean attached = true;

    public FlutterImageView(Context context, int width, int height) {
        super(context);
        this.b = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 3);
    }

    public void b() {
        attached = false;
    }
}
