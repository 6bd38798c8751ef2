/*
 * Forwards a bottom select sheet click to one of six permission handlers on
 * GroupPrivacySettingsActivity, chosen by the sheetType fixed at construction. onSheetClick passes
 * the clicked index to HiddenCalls.call, together with the activity class, the instance, a handler
 * method name given as a string, and an int parameter-type array.
 */
package app.core;

import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupPrivacySettingsActivity;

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
        // Types 0 to 4 each select their own handler. Every other type, 5 included, goes to the
        // add-friend handler. The method names are plain strings, so renaming a handler on the
        // activity requires changing the matching string here.
        switch (type) {
            case 0:
                HiddenCalls.call(GroupPrivacySettingsActivity.class, groupPrivacySettingsActivity, "onScreenshotPermissionSelected", new Class<?>[]{int.class}, index);
                return;
            case 1:
                HiddenCalls.call(GroupPrivacySettingsActivity.class, groupPrivacySettingsActivity, "onForwardPermissionSelected", new Class<?>[]{int.class}, index);
                return;
            case 2:
                HiddenCalls.call(GroupPrivacySettingsActivity.class, groupPrivacySettingsActivity, "onWechatForwardPermissionSelected", new Class<?>[]{int.class}, index);
                return;
            case 3:
                HiddenCalls.call(GroupPrivacySettingsActivity.class, groupPrivacySettingsActivity, "onSaveImagePermissionSelected", new Class<?>[]{int.class}, index);
                return;
            case 4:
                HiddenCalls.call(GroupPrivacySettingsActivity.class, groupPrivacySettingsActivity, "onSaveFilePermissionSelected", new Class<?>[]{int.class}, index);
                return;
            default:
                HiddenCalls.call(GroupPrivacySettingsActivity.class, groupPrivacySettingsActivity, "onAddFriendPermissionSelected", new Class<?>[]{int.class}, index);
                return;
        }
    }
}
