/*
 * Handles the clock-in detail screen's buttons by kind. Kind 0 finishes the activity. Every other
 * kind opens an editor for the activity's current group and round, started for a result.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.EditAbsencesActivity;
import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;

/**
 * Buttons of the clock-in detail: kind 0 closes it; 1 to 4 open the editor of the round's hosts,
 * mic-slot claims, absences or gifts, whose result reloads the detail.
 */
public final class ClockInDetailClickListener implements View.OnClickListener {
    public final ClockInDetailActivity activity;
    public final int kind;

    public ClockInDetailClickListener(ClockInDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Class<?> editor;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                editor = EditHostsActivity.class;
                break;
            case 2:
                editor = EditMicSlotClaimsActivity.class;
                break;
            case 3:
                editor = EditAbsencesActivity.class;
                break;
            // Any kind other than 0 to 3 falls through to the gifts editor, not only kind 4.
            default:
                editor = EditGiftsActivity.class;
        }
        Intent intent = new Intent(activity, editor);
        intent.putExtra("groupId", activity.groupId);
        // roundNum is unboxed here, so a null round number throws before the editor is started.
        intent.putExtra("roundNum", activity.roundNum.intValue());
        // The kind is used as the request code, so a returning result carries 1 to 4 and shows
        // which editor it came from.
        activity.startActivityForResult(intent, kind);
    }
}
