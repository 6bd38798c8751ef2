/*
 * Forwards window focus changes to the held FlutterFragment, passing the new focus value on only
 * when the fragment's K() check returns true.
 */
package app.core;

import android.view.ViewTreeObserver;

import io.flutter.embedding.android.FlutterFragment;

public final class FragmentFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
   public final FlutterFragment fragment;

   public FragmentFocusListener(FlutterFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      int fragmentFlag = FlutterFragment.f;
      FlutterFragment fragment = this.fragment;
      if (fragment.K()) {
         fragment.c.r(hasFocus);
      }
   }
}
