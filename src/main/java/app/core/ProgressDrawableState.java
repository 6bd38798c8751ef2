package app.core;


/**
 * The drawable a progress renderer draws into; it holds the current progress.
 */
public abstract class ProgressDrawableState extends AnimatedDrawable {
    public float progress;

    public final float getValue() {
        return this.progress;
    }
}
