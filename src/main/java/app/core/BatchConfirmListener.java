/*
 * Reads the form state from one-element arrays when the button is clicked, so each click sees the
 * latest values stored in them. It then builds a map body and posts it to the batch-add endpoint,
 * with a ComplexColor callback holding the helper and dialog. A missing card or member list stops
 * with a toast, and no request is sent.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirms the batch-send form: the chosen card, count and validity go to every picked member.
 * Without a positive day count the cards last until 2500-01-01, as in the member-cards editor.
 */
public final class BatchConfirmListener implements View.OnClickListener {
    public final ActivityHolder helper;
    /**
     * Element 0 of each array is read at click time, not when the listener is made.
     */
    public final List[] members;
    public final String[] card;
    public final Integer[] quantity;
    public final String groupId;
    public final Integer[] expiration;
    public final Dialog dialog;
    public final int mode;

    public BatchConfirmListener(ActivityHolder helper, List[] members, String[] card, Integer[] quantity, String groupId,
            Integer[] expiration, Dialog dialog, int mode) {
        this.helper = helper;
        this.members = members;
        this.card = card;
        this.quantity = quantity;
        this.groupId = groupId;
        this.expiration = expiration;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (card[0] == null || card[0].isEmpty()) {
            ToastUtil.toastShortMessage("请选择置顶卡");
            return;
        }
        if (members[0] == null || members[0].isEmpty()) {
            ToastUtil.toastShortMessage("请选择成员");
            return;
        }
        Calendar expire = Calendar.getInstance();
        // A null, zero or negative day count picks the fixed date; 30, for example, adds thirty
        // days to now.
        if (expiration[0] == null || expiration[0] <= 0) {
            expire.set(2500, 0, 1, 0, 0, 0);
            // Calendar.set keeps the current milliseconds, so they are cleared to make the fixed
            // timestamp exact.
            expire.set(Calendar.MILLISECOND, 0);
        } else {
            expire.add(Calendar.DAY_OF_YEAR, expiration[0]);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("txAccounts", members[0]);
        body.put("cardName", card[0]);
        body.put("count", quantity[0]);
        // Sent as epoch milliseconds in the device's time zone.
        body.put("expireTime", expire.getTimeInMillis());
        AppContainer.from(helper.activity).workbenchApi.postJson("/api/v1/workbench/group/toptask-cards/batch-add", body, new ComplexColor(helper, 0, dialog));
    }
}
