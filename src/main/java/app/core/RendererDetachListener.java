/*
 * Display listener that tears down a FlutterView's image-view surface once the renderer reports
 * release. It passes itself to the renderer's h, runs the detach task, then, when the view's f is
 * not a FlutterImageView, shuts down and removes the view's e image view.
 */
package app.core;

import io.flutter.embedding.android.FlutterImageView;
import io.flutter.embedding.android.FlutterView;

public final class RendererDetachListener implements UiDisplayListener {
    public final io.flutter.embedding.engine.renderer.FlutterRenderer renderer;
    /**
     * Stored as a Runnable, so the DeferredTask passed in must be a Runnable.
     */
    public final Runnable onDetach;
    public final FlutterView view;

    public RendererDetachListener(final FlutterView view, final io.flutter.embedding.engine.renderer.FlutterRenderer renderer, final DeferredTask onDetach) {
        this.view = view;
        this.renderer = renderer;
        this.onDetach = onDetach;
    }

    @Override
    public final void onStart() {
    }

    /**
     * Order matters: renderer first, then the detach task, then the image-view teardown, which
     * reads the view's fields only after the task has run.
     */
    @Override
    public final void release() {
        this.renderer.h(this);
        this.onDetach.run();
        final FlutterView view = this.view;
        if (!(view.f instanceof FlutterImageView)) {
            final FlutterImageView imageView = view.e;
            if (imageView != null) {
                imageView.b();
                // Read again after b() and checked for null before its b is closed and the view is
                // removed.
                final FlutterImageView currentImageView = this.view.e;
                if (currentImageView != null) {
                    currentImageView.b.close();
                    final FlutterView view2 = this.view;
                    view2.removeView(view2.e);
                    // Cleared after removal, so a later release finds null and skips the teardown.
                    this.view.e = null;
                }
            }
        }
    }
}
