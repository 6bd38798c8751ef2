package app.core;

import androidx.core.util.Consumer;

/**
 * A listener for window and mode changes (picture-in-picture, multi-window, trim memory, window
 * layout); it takes the new value through accept.
 */
public interface PictureInPictureListener extends Consumer {
}
