package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarAccessibilityDelegate extends AccessibilityDelegateBase {
  public final int type;
  public final Object calendar;

  public CalendarAccessibilityDelegate(Object calendar, int type) {
    super();
    this.type = type;
    this.calendar = calendar;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View player, NodeInfoCompat infoCompat) {
    AccessibilityNodeInfo nodeInfo = infoCompat.nodeInfo;
    View.AccessibilityDelegate thiz = this.delegate;
    switch (this.type) {
      case 0:
        thiz.onInitializeAccessibilityNodeInfo(player, nodeInfo);
        infoCompat.setClickable(null);
        break;
      case 1:
        thiz.onInitializeAccessibilityNodeInfo(player, nodeInfo);
        MaterialCalendar materialCalendar = (MaterialCalendar) calendar;
        infoCompat.setContentDescription(
            materialCalendar.l.getVisibility() == 0
                ? materialCalendar.getString(StringIds.mtrl_picker_toggle_to_year_selection)
                : materialCalendar.getString(StringIds.mtrl_picker_toggle_to_day_selection));
        break;
      default:
        thiz.onInitializeAccessibilityNodeInfo(player, nodeInfo);
        infoCompat.setClickable(null);
        break;
    }
  }
}
