/*
 * Handles the result of a SelectionActivity for a ProfileLayout: kind 0 saves the chosen
 * allow-type option to the IM self info, and any other kind starts MainActivity again and finishes
 * a ThemeSelectActivity still held by its reference.
 */
package app.core;

import android.content.Intent;

import com.meldero.maiyou.login.ThemeSelectActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;

import java.lang.ref.Reference;

public final class ProfileSelectionListener implements SelectionActivity.OnResultReturnListener {
  public final int kind;
  public final ProfileLayout layout;

  @Override
  public final void onReturn(Object obj) {
    int i = this.kind;
    ProfileLayout profileLayout = this.layout;
    switch (i) {
      case 0: int i2 = ProfileLayout.initialFlag;
              profileLayout.getClass();
              // The returned object must be an Integer index into allowTypeValues; it is stored
              // first, and the value at that index is what gets sent, so a non-Integer result
              // throws ClassCastException.
              profileLayout.allowTypeIndex = (Integer) obj;
              // Only the allow type is set on this new info object, and SetInfoCallback with kind
              // 4 receives the outcome of setSelfInfo.
              V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
              v2TIMUserFullInfo.setAllowType((Integer) profileLayout.allowTypeValues.get(profileLayout.allowTypeIndex));
              V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new SetInfoCallback(profileLayout, 4));
              return;
      default: int i3 = ProfileLayout.initialFlag;
               profileLayout.getClass();
               // The selection result is ignored on this path; MainActivity.finishExisting runs
               // before a new MainActivity is started with imMainItemSelected set to 3.
               MainActivity.finishExisting();
               Intent intent = new Intent(profileLayout.getContext(), MainActivity.class);
               intent.putExtra("imMainItemSelected", 3);
               intent.addFlags(268435456);
               profileLayout.getContext().startActivity(intent);
               Reference reference = ThemeSelectActivity.activityRef;
               if (reference != null && reference.get() != null) {
                   ((ThemeSelectActivity) ThemeSelectActivity.activityRef.get()).finish();
               }
               return;
    }
  }

  public ProfileSelectionListener(ProfileLayout profileLayout, int i) {
      super();
      this.kind = i;
      this.layout = profileLayout;
  }
}
