package io.flutter.view;

import android.media.Image;

/**
 * Stand-in: textures the engine draws from.
 */
public interface TextureRegistry {
    /** A texture fed with images. */
    interface ImageTextureEntry {
        long id();

        void pushImage(Image image);
    }
}
