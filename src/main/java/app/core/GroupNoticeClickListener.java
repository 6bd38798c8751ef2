package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupNoticeActivity;

/**
 * Action 0 goes to the back click and any other value to the edit click. Both get the clicked
 * view.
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
                HiddenCalls.call(GroupNoticeActivity.class, activity, "onBackClicked", new Class<?>[]{View.class}, view);
                return;
            default:
                HiddenCalls.call(GroupNoticeActivity.class, activity, "onEditClicked", new Class<?>[]{View.class}, view);
                return;
        }
    }
}
