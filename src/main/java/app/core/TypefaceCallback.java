/*
 * Receives a font load result for a FontState and passes it on to textUpdater. Both paths set
 * fontResolved before notifying. A failure passes its int code to onFontFailed, and a success
 * stores the typeface, restyled, before calling onFontReady.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceCallback extends CurveFit {

  public final FontState fontState;
  public final BaseSdkManager textUpdater;

  @Override
  public final void onWeightChanged(int weight) {
    this.fontState.fontResolved = true;
    this.textUpdater.onFontFailed(weight);
  }

  @Override
  public final void onTypefaceApplied(Typeface typeface) {
    FontState fontState = this.fontState;
    // Typeface.create derives the variant in the state's stored textStyle, so the stored font
    // matches the requested style.
    fontState.font = Typeface.create(typeface, fontState.textStyle);
    fontState.fontResolved = true;
    this.textUpdater.onFontReady(fontState.font, false);
  }

  public TypefaceCallback(FontState fontState, BaseSdkManager textUpdater) {
    super();
    this.fontState = fontState;
    this.textUpdater = textUpdater;
  }
}
