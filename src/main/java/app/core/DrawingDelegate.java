package app.core;

/**
 * Drives an indeterminate progress animation: values holds each segment's start and end (0..1)
 * and colors each segment's colour, for the drawable it animates.
 */
public abstract class DrawingDelegate {
    public final float[] values;
    public final int[] colors;
    public AnimatedDrawable drawable;

    public DrawingDelegate(int segmentCount) {
        this.values = new float[segmentCount * 2];
        this.colors = new int[segmentCount];
    }

    public abstract void cancelAnimator();

    public abstract void onProgressChanged();

    public abstract void onHideAnimation(Callback callback);

    public abstract void onAnimationEnd();

    public abstract void startAnimation();

    public abstract void restart();
}
