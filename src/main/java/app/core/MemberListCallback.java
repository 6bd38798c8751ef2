/*
 * Scans the members returned by a group member query for the signed-in user. On a match it marks
 * the screen as able to change the join option, lets the join-type row open, and redraws that row.
 */
package app.core;

import com.meldero.maiyou.qrcode.GroupQRCodeActivity;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * The group's administrators, asked for on the group QR code screen: when the signed-in user is
 * one of them, the join option can be changed there.
 */
public final class MemberListCallback implements V2TIMValueCallback {
    public final GroupQRCodeActivity activity;
    public final String loginUser;
    public final int kind;

    public MemberListCallback(GroupQRCodeActivity activity, String loginUser, int kind) {
        this.activity = activity;
        this.loginUser = loginUser;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result without a member list leaves the screen unchanged.
        List<V2TIMGroupMemberFullInfo> members = ((V2TIMGroupMemberInfoResult) result).getMemberInfoList();
        if (members == null) {
            return;
        }
        for (V2TIMGroupMemberFullInfo member : members) {
            // A null login user matches no one. The loop stops at the first match, so the screen
            // is updated at most once.
            if (loginUser != null && loginUser.equals(member.getUserID())) {
                activity.adminCanModify = true;
                activity.joinTypeController.setCanNav(true);
                activity.refreshJoinTypeUi();
                return;
            }
        }
    }

    @Override
    public final void onError(int code, String desc) {
        // A failed query is only logged, so the join option stays as it was.
        Logger2.e("GroupQRCodeActivity", "getGroupMemberList failed: " + code + ", " + desc);
    }
}
