/*
 * Handles a pick on the gender bottom sheet. It turns the row into the stored gender code, shows
 * the matching label on the activity, saves the profile and then closes the sheet.
 */
package app.core;

import com.meldero.maiyou.profile.SelfDetailActivity;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;

/**
 * The gender sheet of the profile editor: row 0 male (1), row 1 female (2); the choice is shown
 * and saved.
 */
public final class SheetListener implements BottomSelectSheet.BottomSelectSheetOnClickListener {
    public final SelfDetailActivity activity;
    public final BottomSelectSheet sheet;
    public final int kind;

    public SheetListener(SelfDetailActivity activity, BottomSelectSheet sheet, int kind) {
        this.activity = activity;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onSheetClick(int index) {
        // Any index other than 0 is taken as female, so row 1 stores 2. The field is set before
        // saveSelfInfo is called.
        activity.gender = index == 0 ? 1 : 2;
        activity.genderValue.setText(activity.getString(index == 0
                ? StringIds.demo_self_detail_gender_male : StringIds.demo_self_detail_gender_female));
        activity.saveSelfInfo();
        sheet.dismiss();
    }
}
