/*
 * Binds four round-statistics switches to one listener class, chosen by index: 0 black-mic round,
 * 1 ban round, 2 timeout mic cancel, any other index the timeout absence record. A change is
 * stored on the activity only while editable is true; otherwise the switch moves but the stored
 * value stays. Each stored change then calls updateSaveButton.
 */
package app.core;

import android.widget.CompoundButton;

import com.meldero.maiyou.workbench.setting.RoundStatisticsSettingsActivity;

public final class RoundSettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final int index;
   public final RoundStatisticsSettingsActivity activity;

   public RoundSettingsToggleListener(RoundStatisticsSettingsActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      switch(this.index) {
      case 0:
         if (this.activity.editable) {
            this.activity.blackMicRoundValue = checked;
            this.activity.updateSaveButton();
         }
         break;
      case 1:
         if (this.activity.editable) {
            this.activity.banRoundValue = checked;
            this.activity.updateSaveButton();
         }
         break;
      case 2:
         if (this.activity.editable) {
            this.activity.timeoutCancelMicValue = checked;
            this.activity.updateSaveButton();
         }
         break;
      // Index 3 and any other value land here.
      default:
         if (this.activity.editable) {
            this.activity.timeoutRecordAbsenceValue = checked;
            this.activity.updateSaveButton();
         }
      }

   }
}
