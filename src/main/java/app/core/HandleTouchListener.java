/*
 * Lets an outer view pass touches through to a handle inside it. A touch that goes down within the
 * handle's horizontal span is re-sent to the handle view, shifted into the handle's coordinates,
 * and so are the moves, up and cancel that follow. Both views' screen positions are read again for
 * every forwarded event, so the handle may move during the gesture.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class HandleTouchListener implements View.OnTouchListener {
   /**
    * Set on each down and not cleared on up, so it keeps the last down's result until the next
    * down.
    */
   public boolean tracking;
   public float offsetX;
   public final TaskRowViewHolder panel;

   public HandleTouchListener(TaskRowViewHolder panel) {
      this.panel = panel;
   }

   // Forwards touches that start on the handle to the handle view, shifted into its coordinates.
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(event.getAction()) {
      case 0:
         event.getX();
         event.getY();
         TaskRowViewHolder downPanel = this.panel;
         int[] handleLocation = new int[2];
         downPanel.handleView.getLocationOnScreen(handleLocation);
         TaskRowViewHolder widthPanel = this.panel;
         int[] viewLocation = new int[2];
         view.getLocationOnScreen(viewLocation);
         float rawX = event.getRawX();
         int viewLeft = viewLocation[0];
         float touchX = rawX - (float)viewLeft;
         // Example: an outer view with its left edge at screen x 100 and a 50-wide handle at 300
         // give offsetX 200; a touch at raw x 320 gives touchX 220, which is inside 200–250, and
         // is sent to the handle at x 20.
         this.offsetX = (float)(handleLocation[0] - viewLeft);
         float handleWidth = (float)widthPanel.handleView.getWidth();
         boolean inside;
         if(touchX >= this.offsetX && touchX <= this.offsetX + handleWidth) {
            inside = true;
         } else {
            inside = false;
         }

         this.tracking = inside;
         if(this.tracking) {
            view.setClickable(false);
            // Only obtained copies are moved and recycled; the event passed in is left as the
            // caller gave it, and y is passed through unchanged.
            event = MotionEvent.obtain(event);
            event.setLocation(touchX - this.offsetX, event.getY());
            this.panel.handleView.dispatchTouchEvent(event);
            event.recycle();
            return true;
         }

         return false;
      case 1:
      case 2:
      case 3:
         if(this.tracking) {
            TaskRowViewHolder movePanel = this.panel;
            int[] handlePosition = new int[2];
            movePanel.handleView.getLocationOnScreen(handlePosition);
            int[] viewPosition = new int[2];
            view.getLocationOnScreen(viewPosition);
            float moveRawX = event.getRawX();
            int viewX = viewPosition[0];
            this.offsetX = (float)(handlePosition[0] - viewX);
            MotionEvent copy = MotionEvent.obtain(event);
            copy.setLocation(moveRawX - (float)viewX - this.offsetX, event.getY());
            movePanel.handleView.dispatchTouchEvent(copy);
            copy.recycle();
            if(event.getAction() == 1 || event.getAction() == 3) {
               view.postDelayed(new ViewRunnable(view, 1), 100L);
            }

            return true;
         }

         return false;
      default:
         return false;
      }
   }
}
