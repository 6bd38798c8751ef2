/*
 * Runnable that finishes the given activity when run; every kind value, zero or otherwise, leads
 * to the same finish call, so the kind never changes the outcome.
 */
package app.core;

import android.app.Activity;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;

public final class ActivityFinisher implements Runnable {
  public final int kind;
  public final PsdEditorFlutterActivity activity;

  @Override
  public final void run() {
    int i = this.kind;
    Activity activity = this.activity;
    switch (i) {
      case 0: activity.finish();
              return;
      default: activity.finish();
               return;
    }
  }

  public ActivityFinisher(PsdEditorFlutterActivity activity, int i) {
      super();
      this.kind = i;
      this.activity = activity;
  }
}
