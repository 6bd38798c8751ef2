package app.core;

import android.view.View;

/**
 * A wrapper around {@link View#setTooltipText(CharSequence)}.
 */
public abstract class TooltipUtils {
  public static void setTooltip(View view, CharSequence text) {
    // View.setTooltipText exists only from API level 26.
    view.setTooltipText(text);
  }
}
