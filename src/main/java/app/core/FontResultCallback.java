/*
 * Reacts to the result of a text-appearance font load for a target chosen by kind: 0 means a Chip,
 * any other value a PendingFontRequest. For a chip, a retrieved font makes it re-read its text and
 * lay out again. For a request, it flags the request as failed and refreshes the state object that
 * its weak-style reference still holds.
 */
package app.core;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontResultCallback extends TextAppearanceFontCallback {

  public final int kind;

  public final Object target;

  public FontResultCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onFontRetrieved(Typeface typeface, boolean fontNotFound) {
    switch (kind) {
      case 0:
        Chip chip = (Chip) target;
        ChipDrawable drawable = (ChipDrawable) chip.getChipDrawable();
        // shouldDrawText is called reflectively through HiddenCalls; when it returns false, the
        // chip keeps its current text.
        boolean drawsText = (Boolean) HiddenCalls.call(ChipDrawable.class, drawable, "shouldDrawText", new Class[0]);
        chip.setText(drawsText ? drawable.getText() : chip.getText()); // Synchronize the text.
        chip.requestLayout(); // Request layout in case the text width changed.
        chip.invalidate();
        return;
      default:
        // For requests, a result with fontNotFound true changes nothing; otherwise the same steps
        // as in onFontRetrievalFailed run.
        if (!fontNotFound) {
          PendingFontRequest request = (PendingFontRequest) target;
          request.failed = true;
          StateAware ref = (StateAware) request.stateRef.get();
          // The referenced state may already be gone, and then nothing is refreshed.
          if (ref == null) {
            return;
          }
          ref.refreshState();
        }
    }
  }

  @Override
  public void onFontRetrievalFailed(int reason) {
    switch (kind) {
      case 0:
        return;
      default:
        PendingFontRequest request = (PendingFontRequest) target;
        request.failed = true;
        StateAware ref = (StateAware) request.stateRef.get();
        if (ref == null) {
          return;
        }
        ref.refreshState();
    }
  }
}
