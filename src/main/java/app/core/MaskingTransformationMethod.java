/*
 * Wraps another TransformationMethod so that displayed text first gets the wrapped transformation
 * and then EmojiCompat processing. Emoji processing runs only once the emoji data has loaded;
 * before that the wrapped result is returned as is. In the layout editor's edit mode the source
 * text is returned untouched.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class MaskingTransformationMethod implements TransformationMethod {
   public final TransformationMethod wrapped;

   public MaskingTransformationMethod(TransformationMethod wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public final CharSequence getTransformation(CharSequence source, View view) {
      if (view.isInEditMode()) {
         return source;
      } else {
         TransformationMethod wrapped = this.wrapped;
         if (wrapped != null) {
            // With no wrapped method the source goes straight to emoji processing.
            source = wrapped.getTransformation(source, view);
         }

         CharSequence result = source;
         // Load state 1: emoji data is ready for processing
         if (source != null && EmojiCompat.get().getLoadState() == 1) {
            EmojiCompat emoji = EmojiCompat.get();
            emoji.getClass();
            // The whole text is processed, from 0 to its length; a null result from the wrapped
            // method skips this step.
            result = emoji.process(0, source.length(), source);
         }

         return result;
      }
   }

   @Override
   public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
      // Focus changes need no emoji work, so they are only forwarded.
      TransformationMethod wrapped = this.wrapped;
      if (wrapped != null) {
         wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
      }

   }
}
