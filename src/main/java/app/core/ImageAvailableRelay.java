/*
 * Relays the newest frame from an ImageReader to the owner's texture entry each time the reader
 * reports an image available.
 */
package app.core;

import android.media.Image;
import android.media.ImageReader;

public final class ImageAvailableRelay implements ImageReader.OnImageAvailableListener {
  public final ImageReaderRenderTarget owner;

  @Override
  public final void onImageAvailable(ImageReader imageReader) {
    Image image = null;
    // An IllegalStateException from acquireLatestImage leaves image null, so the callback returns
    // without pushing anything; this method never closes the image itself.
    try {
      image = imageReader.acquireLatestImage();
    } catch (IllegalStateException e) {
      e.toString();
    }
    if (image == null) {
      return;
    }
    this.owner.textureEntry.pushImage(image);
  }

  public ImageAvailableRelay(ImageReaderRenderTarget imageReaderRenderTarget) {
      super();
      this.owner = imageReaderRenderTarget;
  }
}
