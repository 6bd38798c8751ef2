/*
 * A contract for adding and removing listeners for picture-in-picture mode changes.
 */
package app.core;

public interface PictureInPictureProvider {
    void addOnPictureInPictureModeChangedListener(PictureInPictureListener pictureInPictureListener);

    void removeOnPictureInPictureModeChangedListener(PictureInPictureListener pictureInPictureListener);
}
