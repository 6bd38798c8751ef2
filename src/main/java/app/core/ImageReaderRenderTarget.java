/*
 * Backs a Flutter image texture with an ImageReader whose surface receives rendered frames.
 * Image-available callbacks go to a relay on the Handler created at construction. setSize must run
 * before getSurface, because the reader exists only after it. A size change closes the old reader
 * and builds a new one. release drops the reader and the texture entry, so getId and setSize must
 * not be called after it. The constructor refuses to run below API 29.
 */
package app.core;

import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import io.flutter.view.TextureRegistry;

public final class ImageReaderRenderTarget implements RenderSurface
{
    public int height;
    public final ImageAvailableRelay frameListener;
    public final Handler handler;
    public ImageReader imageReader;
    public TextureRegistry.ImageTextureEntry textureEntry;
    public int width;
    
    public ImageReaderRenderTarget(final TextureRegistry.ImageTextureEntry textureEntry) {
        this.width = 0;
        this.height = 0;
        // new Handler() binds to the calling thread's Looper, so the target must be constructed on
        // a thread that has one; image callbacks are delivered on that thread.
        this.handler = new Handler();
        this.frameListener = new ImageAvailableRelay(this);
        // Below API 29 the constructor throws UnsupportedOperationException, so no instance exists
        // on older releases.
        if (Build.VERSION.SDK_INT >= 29) {
            this.textureEntry = textureEntry;
            return;
        }
        throw new UnsupportedOperationException("ImageReaderPlatformViewRenderTarget requires API version 29+");
    }
    
    @Override
    public final void setSize(final int width, final int height) {
        // Rebuilds only when no reader exists yet or the size changed; a repeated call with the
        // same width and height does nothing.
        if (this.imageReader == null || this.width != width || this.height != height) {
            if (this.imageReader != null) {
                // Pushing null clears the texture's image before the reader that owns it is
                // closed.
                this.textureEntry.pushImage(null);
                this.imageReader.close();
                this.imageReader = null;
            }
            this.width = width;
            this.height = height;
            // API 33 and later build the reader through ImageReader.Builder via ApiHelpers; API 29
            // to 32 use ViewUtils.createPrivateImageReader instead.
            if (Build.VERSION.SDK_INT >= 33) {
                ApiHelpers.prepareImageReaderBuilder();
                final ImageReader.Builder builder = ApiHelpers.newImageReaderBuilder(this.width, this.height);
                ApiHelpers.applyImageFormat(builder);
                ApiHelpers.applyUsage(builder);
                ApiHelpers.applyMaxImages(builder);
                final ImageReader build = builder.build();
                build.setOnImageAvailableListener(this.frameListener, this.handler);
                this.imageReader = build;
            }
            else {
                // The constructor already rejects API levels below 29, so this branch only repeats
                // that guard.
                if (Build.VERSION.SDK_INT < 29) {
                    throw new UnsupportedOperationException("ImageReaderPlatformViewRenderTarget requires API version 29+");
                }
                final ImageReader privateImageReader = ViewUtils.createPrivateImageReader(width, height);
                privateImageReader.setOnImageAvailableListener(this.frameListener, this.handler);
                this.imageReader = privateImageReader;
            }
        }
    }
    
    @Override
    public final void release() {
        if (this.imageReader != null) {
            this.textureEntry.pushImage(null);
            this.imageReader.close();
            this.imageReader = null;
        }
        // After this the target holds no texture entry, so getId and setSize must not be called
        // again.
        this.textureEntry = null;
    }
    
    @Override
    public final int getHeight() {
        return this.height;
    }
    
    @Override
    public final long getId() {
        return this.textureEntry.id();
    }
    
    @Override
    public final Surface getSurface() {
        // Requires a prior setSize; before it, or after release, imageReader is null.
        return this.imageReader.getSurface();
    }
    
    @Override
    public final int getWidth() {
        return this.width;
    }
    
    /**
     * No-op: scheduling a frame does no work for this target.
     */
    @Override
    public final void scheduleFrame() {
    }
}
