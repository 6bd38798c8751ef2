package app.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the member infos fetched for a clock-in edit screen; the screen stores them in its
 * member map and then goes on with what waited for them (TaskDispatcher kind + 17): kind 2
 * refreshes the absences, 3 adds picked absences, 4 reloads the gifts, 5 adds picked gift
 * senders, 6 loads the hosts and 7 adds picked hosts. On an error the screen goes on without the
 * names.
 */
public final class MembersResolvedCallback implements ResultCallback7 {
    public final Activity activity;
    public final Object payload;
    public final int kind;

    public MembersResolvedCallback(Activity activity, Object payload, int kind) {
        this.activity = activity;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onResult(Map map) {
        if (map != null) {
            // The fetch fills displayName and faceUrl; the screens read name and avatar.
            for (Object value : map.values()) {
                MemberInfo3 info = (MemberInfo3) value;
                if (info.name == null) {
                    info.name = info.displayName;
                }
                if (info.avatar == null) {
                    info.avatar = info.faceUrl;
                }
            }
        }
        deliver(map);
    }

    @Override
    public final void onError(int code, String message) {
        deliver(null);
    }

    public final void deliver(Map map) {
        activity.runOnUiThread(new TaskDispatcher(this, map != null ? map : new HashMap(), payload, kind + 17));
    }
}
