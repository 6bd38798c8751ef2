package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupNoticeActivity;

/**
 * Action 0 goes to h and any other value to l. Both get the clicked view.
 */
public final class GroupNoticeClickListener implements View.OnClickListener {
    public final int action;
    public final GroupNoticeActivity activity;

    public GroupNoticeClickListener(GroupNoticeActivity groupNoticeActivity, int i) {
        action = i;
        activity = groupNoticeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                GroupNoticeActivity.h(activity, view);
                return;
            default:
                GroupNoticeActivity.l(activity, view);
                return;
        }
    }
}
