/*
 * Click listener for PrivacySettingsActivity whose mode picks the action. Mode 0 closes the
 * activity. Any other mode opens a BottomSelectSheet listing the activity's allowTypeLabels, with
 * a DispatchTask2 (tag 8) as its click listener.
 */
package app.core;

import android.view.View;

import com.meldero.maiyou.profile.PrivacySettingsActivity;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;

public final class PrivacySettingsClickListener implements View.OnClickListener {
   public final int mode;
   public final PrivacySettingsActivity activity;

   public PrivacySettingsClickListener(PrivacySettingsActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int initialFlag = PrivacySettingsActivity.initialFlag;
      int mode = this.mode;
      PrivacySettingsActivity activity = this.activity;
      switch(mode) {
      case 0:
         activity.finish();
         return;
      default:
         BottomSelectSheet sheet = new BottomSelectSheet(activity);
         sheet.setSelectList(activity.allowTypeLabels);
         DispatchTask2 listener = new DispatchTask2(activity, 8, sheet);
         sheet.setOnClickListener(listener);
         sheet.show();
      }
   }
}
