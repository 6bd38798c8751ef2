/*
 * Returns the caption bar's bounding rectangles from the root window insets of the activity behind
 * a context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

public final class CaptionBarRects {
   public static List getCaptionBarRects(Context context) {
      Activity activity = ArrayConversions.findActivity(context);
      Window window;
      WindowInsets rootWindowInsets;
      // When no activity or window is found, or the decor view has no root insets yet, the result
      // is an empty list.
      if (activity != null && (window = activity.getWindow()) != null) {
         rootWindowInsets = window.getDecorView().getRootWindowInsets();
      } else {
         rootWindowInsets = null;
      }

      return (List)(rootWindowInsets == null ? Collections.emptyList() : rootWindowInsets.getBoundingRects(WindowInsets.Type.captionBar()));
   }
}
