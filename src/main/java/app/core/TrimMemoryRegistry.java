package app.core;

/**
 * Registry for trim-memory listeners, typed as PictureInPictureListener.
 */
public interface TrimMemoryRegistry {
  /** Registers a {@link PictureInPictureListener} instance to receive events. */
  void addOnTrimMemoryListener(PictureInPictureListener listener);

  /** Stops the provided {@link PictureInPictureListener} from receiving future events. */
  void removeOnTrimMemoryListener(PictureInPictureListener listener);
}
