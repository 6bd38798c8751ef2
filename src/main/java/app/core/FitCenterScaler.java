package app.core;

import android.graphics.Rect;

/**
 * A scale strategy that sizes the content to the target bounds and crops it around the center.
 */
public final class FitCenterScaler extends ScaleStrategy {

  @Override
  public float computeScale(Size src, Size dst) {
    if (src.width > 0 && src.height > 0) {
      Size fitSize = src.fitTo(dst);
      float ratio = (fitSize.width * 1f / src.width);

      float s; // Penalize upscaling.
      if (ratio > 1f) {
        // Upscaling scores below its ratio; for a ratio of 2, s = 0.5^1.1 ≈ 0.47.
        s = (float) Math.pow(1f / ratio, 1.1);
      } else {
        s = ratio;
      }
      float widthRatio = dst.width * 1f / fitSize.width;
      float areaRatio = dst.height * 1f / fitSize.height * widthRatio;
      return 1f / areaRatio / areaRatio / areaRatio * s;
    }
    // A source with zero or negative size always scores 0.
    return 0f;
  }

  @Override
  public Rect computeCropRect(Size src, Size dst) {
    // Fit the content to the target bounds, then crop around the center.
    Size fitSize = src.fitTo(dst);
    src.toString();
    fitSize.toString();
    dst.toString();

    int hdiff;
    int vdiff;

    hdiff = (fitSize.width - dst.width) / 2;
    vdiff = (fitSize.height - dst.height) / 2;

    // For example, with fit 200x100 and dst 100x100, hdiff is 50 and the rect is (-50, 0, 150,
    // 100).
    return new Rect(-hdiff, -vdiff, fitSize.width - hdiff, fitSize.height - vdiff);
  }
}
