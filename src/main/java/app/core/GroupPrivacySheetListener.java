package app.core;

import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupPrivacySettingsActivity;

/**
 * One listener class serves several bottom sheets. sheetType picks which activity method receives
 * the selected index.
 */
public final class GroupPrivacySheetListener implements BottomSelectSheet.BottomSelectSheetOnClickListener {
    public final GroupPrivacySettingsActivity activity;
    public final int sheetType;

    public GroupPrivacySheetListener(GroupPrivacySettingsActivity groupPrivacySettingsActivity, int sheetType) {
        this.sheetType = sheetType;
        this.activity = groupPrivacySettingsActivity;
    }

    @Override
    public final void onSheetClick(int index) {
        int type = this.sheetType;
        GroupPrivacySettingsActivity groupPrivacySettingsActivity = this.activity;
        switch (type) {
            case 0:
                GroupPrivacySettingsActivity.p(groupPrivacySettingsActivity, index);
                return;
            case 1:
                GroupPrivacySettingsActivity.q(groupPrivacySettingsActivity, index);
                return;
            case 2:
                GroupPrivacySettingsActivity.i(groupPrivacySettingsActivity, index);
                return;
            case 3:
                GroupPrivacySettingsActivity.o(groupPrivacySettingsActivity, index);
                return;
            case 4:
                GroupPrivacySettingsActivity.u(groupPrivacySettingsActivity, index);
                return;
            // Any sheetType other than 0 to 4 goes here, so an unexpected type is routed to r
            // instead of being rejected.
            default:
                GroupPrivacySettingsActivity.r(groupPrivacySettingsActivity, index);
                return;
        }
    }
}
