/*
 * Routes one activity result to one of three static GroupMemberGridProxy callbacks, chosen by the
 * id given at construction. The stored proxy and payload are passed along with the result.
 */
package app.core;

import androidx.activity.result.ActivityResult;

import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.GroupMemberGridProxy;

import java.io.Serializable;

public final class GroupMemberResultHandler implements ResultCallback {
    public final int id;
    public final GroupMemberGridProxy proxy;
    public final Serializable payload;

    public GroupMemberResultHandler(GroupMemberGridProxy groupMemberGridProxy, Serializable serializable, int i) {
        this.id = i;
        this.proxy = groupMemberGridProxy;
        this.payload = serializable;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.id;
        GroupMemberGridProxy groupMemberGridProxy = this.proxy;
        Serializable serializable = this.payload;
        // Id 0 calls b and id 1 calls c, each with the payload cast to GroupProfileBean; any other
        // id calls e with the payload cast to String. A payload of the wrong type throws
        // ClassCastException, and obj must be an ActivityResult.
        switch (i) {
            case 0:
                GroupMemberGridProxy.b(groupMemberGridProxy, (GroupProfileBean) serializable, (ActivityResult) obj);
                break;
            case 1:
                GroupMemberGridProxy.c(groupMemberGridProxy, (GroupProfileBean) serializable, (ActivityResult) obj);
                break;
            default:
                GroupMemberGridProxy.e(groupMemberGridProxy, (String) serializable, (ActivityResult) obj);
                break;
        }
    }
}
