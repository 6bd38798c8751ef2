/*
 * Single callback taking a view and a WindowInsetsCompat, returning a WindowInsetsCompat.
 */
package app.core;

import android.view.View;

public interface WindowInsetsCallback {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
