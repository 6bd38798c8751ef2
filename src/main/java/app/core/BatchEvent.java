package app.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request's answer, handed to the screen that asked. kind says which request: 26 the member
 * infos fetched for a fixed-schedule slot (second the slot, third the picked ids), 27 the groups
 * the user joined, for the work bench's group picker (second the sheet, third its list), 29 the
 * login user's info in a group, for the clock-in records sheet's watermark (second the sheet).
 * Made with three values, it answers the clock-in detail text request (second the text view,
 * third the copy button).
 */
public final class BatchEvent implements ResultCallback7, V2TIMValueCallback, ApiCallback3 {
    public final Object host;
    public final Object second;
    public final Object third;
    public final int kind;

    public BatchEvent(Object host, Object second, Object third, int kind) {
        this.host = host;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public BatchEvent(Activity host, Object second, Object third) {
        this(host, second, third, -1);
    }

    public final Activity activity() {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
    }

    @Override
    public final void onResult(Map map) {
        activity().runOnUiThread(new UiTaskRunner(this, map, second, third, 6));
    }

    @Override
    public final void onSuccess(Object data) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 27: {
                ArrayList<NameValuePair> groups = new ArrayList<>();
                if (data != null) {
                    for (V2TIMGroupInfo info : (List<V2TIMGroupInfo>) data) {
                        NameValuePair group = new NameValuePair(info.getMemberCount(), info.getGroupID(), info.getGroupName());
                        group.value = info.getFaceUrl();
                        groups.add(group);
                    }
                }
                activity.runOnUiThread(new UiTaskRunner(this, groups, second, third, 8));
                return;
            }
            case 29: {
                // The name card is preferred, then the nickname, then the account itself.
                String name = TUILogin.getLoginUser();
                List<V2TIMGroupMemberFullInfo> members = (List<V2TIMGroupMemberFullInfo>) data;
                if (members != null && !members.isEmpty()) {
                    V2TIMGroupMemberFullInfo member = members.get(0);
                    if (!TextUtils.isEmpty(member.getNameCard())) {
                        name = member.getNameCard();
                    } else if (!TextUtils.isEmpty(member.getNickName())) {
                        name = member.getNickName();
                    }
                }
                activity.runOnUiThread(new TaskDispatcher(this, second, name, 18));
                return;
            }
            default:
                activity.runOnUiThread(new TaskDispatcher(data, second, third, 17));
        }
    }

    @Override
    public final void onError(int code, String message) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 26:
                // The picked members are still placed, by their ids.
                activity.runOnUiThread(new UiTaskRunner(this, null, second, third, 7));
                return;
            case 27:
                activity.runOnUiThread(new UiTaskRunner(this, new ArrayList<>(), second, third, 8));
                return;
            case 29:
                Logger2.e("ClockInRecordsActivity", "Failed to load member info: " + message);
                return;
            default:
                activity.runOnUiThread(new TaskDispatcher(null, second, third, 17));
        }
    }
}
