package app.core;

import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;

import java.util.List;
import java.util.Map;

/**
 * Receives the member infos fetched for members picked in the mic-slot claims editor, stores
 * them and then applies the picked list. On an error the list is applied without the names.
 */
public final class MemberFetchCallback implements ResultCallback7 {
    public final EditMicSlotClaimsActivity activity;
    public final List picked;
    public final int kind;

    public MemberFetchCallback(EditMicSlotClaimsActivity activity, List picked, int kind) {
        this.activity = activity;
        this.picked = picked;
        this.kind = kind;
    }

    @Override
    public final void onResult(Map map) {
        activity.runOnUiThread(() -> {
            if (map != null) {
                for (Object value : map.values()) {
                    MemberInfo3 info = (MemberInfo3) value;
                    if (info.name == null) {
                        info.name = info.displayName;
                    }
                    if (info.avatar == null) {
                        info.avatar = info.faceUrl;
                    }
                }
                activity.memberMap.putAll(map);
            }
            activity.applyMemberList(picked);
        });
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(() -> activity.applyMemberList(picked));
    }
}
