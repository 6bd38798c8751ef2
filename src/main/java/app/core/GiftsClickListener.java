package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.clockIn.EditGiftsActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Buttons of the gifts editor: kind 0 goes back (asking first when there are unsaved changes),
 * 1 picks members from the group (request code 1004), anything else saves the round.
 */
public final class GiftsClickListener implements View.OnClickListener {
    public final EditGiftsActivity activity;
    public final int kind;

    public GiftsClickListener(EditGiftsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1: {
                Intent intent = new Intent(activity, GroupMemberSelectorActivity.class);
                intent.putExtra("group_id", activity.groupId);
                activity.startActivityForResult(intent, 1004);
                return;
            }
            default: {
                String field = "giftNames";
                Map<String, List<Map<String, Object>>> value = new HashMap<>();
                for (MemberInfo gift : (List<MemberInfo>) activity.adapter.gifts) {
                    // A gift row keeps the sender account in mockName, the count in score, the
                    // time in rank and the gift name in remark.
                    Map<String, Object> entry = new HashMap<>();
                    entry.put("recordId", gift.memberId);
                    entry.put("count", gift.score);
                    entry.put("timestamp", gift.rank);
                    entry.put("giftName", gift.remark);
                    List<Map<String, Object>> entries = value.get(gift.mockName);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        value.put(gift.mockName, entries);
                    }
                    entries.add(entry);
                }
                activity.saveButton.setEnabled(false);
                activity.saveButton.setText("保存中...");
                AppContainer.getInstance(activity).workbenchApi.updateClockInDetail(activity.groupId, activity.roundNum, field, value, new GiftsRoundCallback(activity, 1));
            }
        }
    }
}
