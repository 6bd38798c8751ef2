package app.core;

import android.view.View;

/**
 * Applies window insets to a view as padding added to the padding it started with.
 */
public interface InsetsPaddingListener {
    WindowInsetsCompat applyPaddingInsets(View view, WindowInsetsCompat insets, PaddingState initialPadding);
}
