/*
 * Gives a vertical offset from a view's translationY: direction 0 subtracts the container's
 * height, and any other direction adds it. For example, with translationY 0 and a container 800
 * pixels high, the results are -800 and 800.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public final class SlideTranslator extends BaseSdkManager {
  public final int direction;

  public SlideTranslator(int direction) {
    super();
    this.direction = direction;
  }

  @Override
  public final float computeDistance(View view, ViewGroup viewGroup) {
    switch (direction) {
      case 0:
        return view.getTranslationY() - viewGroup.getHeight();
      default:
        return view.getTranslationY() + viewGroup.getHeight();
    }
  }
}
