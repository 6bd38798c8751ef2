/*
 * Routes an activity result to one of two static handlers on GroupMemberActivity, chosen by kind:
 * 0 goes to h, and any other value goes to j. The result is cast to ActivityResult before it is
 * passed on.
 */
package app.core;

import androidx.activity.result.ActivityResult;

import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupMemberActivity;

public final class GroupMemberResultCallback implements ResultCallback {

    public final int kind;
    public final GroupMemberActivity activity;

    public GroupMemberResultCallback(GroupMemberActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                GroupMemberActivity.h(this.activity, (ActivityResult) result);
                return;
            default:
                GroupMemberActivity.j(this.activity, (ActivityResult) result);
        }
    }
}
