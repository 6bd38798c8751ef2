/*
 * Supplies a rounded-rectangle outline covering the MotionLabel's full width and height, with the
 * corner radius chosen by mode.
 */
package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class LabelOutlineProvider extends ViewOutlineProvider {

  public final int mode;

  public final MotionLabel label;

  public LabelOutlineProvider(MotionLabel label, int mode) {
    this.mode = mode;
    this.label = label;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    switch (mode) {
      case 0:
        {
          int width = label.getWidth();
          int height = label.getHeight();
          // Mode 0 reads mRoundPercent as a fraction of half the shorter side. For example,
          // 200x100 with 0.5 gives a radius of 25. Any other mode uses mRound as an absolute
          // radius.
          outline.setRoundRect(0, 0, width, height, Math.min(width, height) * label.mRoundPercent / 2f);
          return;
        }
      default:
        outline.setRoundRect(0, 0, label.getWidth(), label.getHeight(), label.mRound);
        return;
    }
  }
}
