/*
 * On each finger lift, checks how long ago the controller activated its dropdown, then has the
 * controller show or hide the dropdown for the text view.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class DropdownTouchListener implements View.OnTouchListener {
   public final DropdownController controller;
   public final AutoCompleteTextView dropdownView;

   public DropdownTouchListener(DropdownController controller, AutoCompleteTextView dropdownView) {
      this.controller = controller;
      this.dropdownView = dropdownView;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
         DropdownController dropdownController = this.controller;
         long elapsed = System.currentTimeMillis() - dropdownController.dropdownActivatedAt;
         // Outside the 0..300 ms window since the dropdown was activated
         boolean dismiss = elapsed < 0L || elapsed > 300L;
         // A negative elapsed time, as from a clock change, also counts as outside. For example, a
         // lift 120 ms after activation keeps dropdownPopupDirty, while one at 450 ms clears it.
         if (dismiss) {
            dropdownController.dropdownPopupDirty = false;
         }
         DropdownController.showHideDropdown(dropdownController, this.dropdownView);
      }

      // Returning false leaves the touch unconsumed, so the text view still handles it as usual.
      return false;
   }
}
