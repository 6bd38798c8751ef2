package app.core;

import android.app.Activity;

import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;

import java.util.Map;

/**
 * Receives the group members looked up for an edit screen, keeps them in the screen's member map
 * and then loads the screen's list on the UI thread. Kind 4 serves the gifts screen, 8 the mic-slot
 * claims screen, any other kind the hosts screen. A failed lookup still loads the list, which then
 * shows raw ids.
 */
public final class MemberLoadCallback implements ResultCallback7 {
    public final Activity activity;
    public final Object payload;
    public final int kind;

    public MemberLoadCallback(Activity activity, Object payload, int kind) {
        this.activity = activity;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void onResult(Map map) {
        if (this.kind == 4) {
            ((EditGiftsActivity) this.activity).giftMap.putAll(map);
        } else if (this.kind == 8) {
            ((EditMicSlotClaimsActivity) this.activity).memberMap.putAll(map);
        } else {
            ((EditHostsActivity) this.activity).hostMap.putAll(map);
        }
        load();
    }

    @Override
    public final void onError(int code, String message) {
        load();
    }

    private void load() {
        this.activity.runOnUiThread(new UiTaskRunnable2(this, this.kind == 4 ? 2 : this.kind == 8 ? 12 : 7, this.payload));
    }
}
