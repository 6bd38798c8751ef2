/*
 * Runnable that resizes a RecyclerView to its content height, limited by a share of the parent
 * height. run measures the list with the window width as an upper bound and no height limit. It
 * then writes the smaller of the measured height and the cap into the list's layout params, and
 * setLayoutParams applies the new height.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHeightAdjuster implements Runnable {
   public final RecyclerView recyclerView;
   public final int parentHeight;
   public final WindowManager.LayoutParams layoutParams;
   public final int mode;

   public ItemHeightAdjuster(RecyclerView list, int parentHeight, WindowManager.LayoutParams layoutParams, int mode) {
      this.recyclerView = list;
      this.parentHeight = parentHeight;
      this.layoutParams = layoutParams;
      this.mode = mode;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      WindowManager.LayoutParams windowParams = this.layoutParams;
      int height = this.parentHeight;
      RecyclerView list = this.recyclerView;
      ViewGroup.LayoutParams lp;
      // Caps the list height at 60% of the parent height
      switch(mode) {
      case 0:
         lp = list.getLayoutParams();
         // An UNSPECIFIED height lets the list report its full content height, which must be known
         // before it can be compared with the cap.
         list.measure(View.MeasureSpec.makeMeasureSpec(windowParams.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         // Example: parentHeight 1000 gives a cap of 600, so a list measuring 800 gets 600 and one
         // measuring 400 keeps 400; the int cast truncates, so 999 gives 599.
         lp.height = Math.min(list.getMeasuredHeight(), (int)((double)height * 0.6));
         list.setLayoutParams(lp);
         break;
      // Any mode other than 0 takes the same steps as mode 0.
      default:
         lp = list.getLayoutParams();
         list.measure(View.MeasureSpec.makeMeasureSpec(windowParams.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
         lp.height = Math.min(list.getMeasuredHeight(), (int)((double)height * 0.6));
         list.setLayoutParams(lp);
         break;
      }
   }
}
