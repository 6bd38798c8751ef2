/*
 * Adjusts a view's accessibility node according to a mode fixed at construction. Mode 1 treats
 * calendar as a MaterialCalendar and describes the day/year toggle, and every other mode removes
 * collection info from the node. The base delegate fills the node first, so these changes
 * overwrite its defaults.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarAccessibilityDelegate extends AccessibilityDelegateCompat {
  public final int type;
  public final Object calendar;

  public CalendarAccessibilityDelegate(Object calendar, int type) {
    super();
    this.type = type;
    this.calendar = calendar;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View player, AccessibilityNodeInfoCompat infoCompat) {
    switch (this.type) {
      case 0:
        super.onInitializeAccessibilityNodeInfo(player, infoCompat);
        infoCompat.setCollectionInfo(null);
        break;
      case 1:
        super.onInitializeAccessibilityNodeInfo(player, infoCompat);
        // Mode 1 casts calendar, so pairing mode 1 with any other object fails here with
        // ClassCastException.
        MaterialCalendar materialCalendar = (MaterialCalendar) calendar;
        // Zero is View.VISIBLE: while the day frame shows, the description offers a switch to year
        // selection, and otherwise a switch to day selection.
        infoCompat.setContentDescription(
            ((View) HiddenCalls.get(MaterialCalendar.class, materialCalendar, "dayFrame")).getVisibility() == 0
                ? materialCalendar.getString(StringIds.mtrl_picker_toggle_to_year_selection)
                : materialCalendar.getString(StringIds.mtrl_picker_toggle_to_day_selection));
        break;
      default:
        super.onInitializeAccessibilityNodeInfo(player, infoCompat);
        infoCompat.setCollectionInfo(null);
        break;
    }
  }
}
