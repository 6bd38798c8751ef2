/*
 * Holds the anchor that a staggered grid layout pass starts from: an adapter position, a pixel
 * offset, a direction and per-span reference lines. The constructor calls reset, so a new instance
 * starts unset.
 */
package app.core;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public final class AnchorInfo {
  public int position;

  public int offset;

  public boolean layoutFromEnd;

  public boolean invalidateLanes;

  public boolean valid;

  public int[] spanReferenceLines;

  public final StaggeredGridLayoutManager layoutManager;

  public AnchorInfo(StaggeredGridLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
    reset();
  }

  /**
   * Marks the anchor unset. Position -1 and offset Integer.MIN_VALUE mean "no value" and valid is
   * false. The span line array keeps its length and is only refilled with -1.
   */
  public final void reset() {
    position = -1;
    offset = Integer.MIN_VALUE;
    layoutFromEnd = false;
    invalidateLanes = false;
    valid = false;
    if (spanReferenceLines != null) {
      Arrays.fill(spanReferenceLines, -1);
    }
  }
}
