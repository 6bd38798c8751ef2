package app.core;

/**
 * Base of the small value holders. It also keeps whether the platform's hidden
 * ImageView.animateTransform may still be tried: it is cleared for good the first time the
 * method turns out to be missing.
 */
public abstract class CacheWriter {
    public static boolean transformSupported = true;
}
