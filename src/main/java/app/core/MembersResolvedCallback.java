package app.core;

import android.app.Activity;

import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;

import java.util.List;
import java.util.Map;

/**
 * Receives the member infos fetched for a clock-in edit screen, stores them in the screen's
 * member map and then goes on with what waited for them. kind 2 refreshes the absences, 3 adds
 * picked absences, 4 reloads the gifts, 5 adds picked gift senders, 6 loads the hosts and 7 adds
 * picked hosts. On an error the screen goes on without the names.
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
        activity.runOnUiThread(() -> deliver(map));
    }

    @Override
    public final void onError(int code, String message) {
        activity.runOnUiThread(() -> deliver(null));
    }

    public final void deliver(Map map) {
        switch (kind) {
            case 2:
            case 3: {
                EditAbsencesActivity absences = (EditAbsencesActivity) activity;
                if (map != null) {
                    absences.absenceMap.putAll(map);
                }
                if (kind == 2) {
                    absences.refreshMembers((ClockInRound) payload);
                } else {
                    absences.addMembers((List) payload);
                }
                return;
            }
            case 4:
            case 5: {
                EditGiftsActivity gifts = (EditGiftsActivity) activity;
                if (map != null) {
                    gifts.giftMap.putAll(map);
                }
                if (kind == 4) {
                    gifts.reloadGifts((ClockInRound) payload);
                } else {
                    gifts.addGifts((List) payload);
                }
                return;
            }
            default: {
                EditHostsActivity hosts = (EditHostsActivity) activity;
                if (map != null) {
                    hosts.hostMap.putAll(map);
                }
                if (kind == 6) {
                    hosts.loadHosts((ClockInRound) payload);
                } else {
                    hosts.addHosts((List) payload);
                }
            }
        }
    }
}
