/*
 * Lets a caller add and remove a PictureInPictureListener for multi-window mode changes.
 */
package app.core;

public interface MultiWindowModeListenerRegistry {
    void addOnMultiWindowModeChangedListener(PictureInPictureListener pictureInPictureListener);

    void removeOnMultiWindowModeChangedListener(PictureInPictureListener pictureInPictureListener);
}
