package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers a load of the top-task pages. Kind 0, a member's card log: host is the log controller,
 * whose list shows the records, or whose empty text shows when there are none. Kind 1, the group's
 * cards: host is the table, which shows one row per member holding cards, named from the group's
 * member infos, with a column per card name. A failure is shown as a toast.
 */
public final class ToptaskLoadCallback implements ApiCallback3 {
    public final Object host;
    public final int kind;

    public ToptaskLoadCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        if (kind == 0) {
            MaterialCalendarStyles controller = (MaterialCalendarStyles) host;
            List logs = data == null || ((TopTaskCardLogs) data).logs == null ? new ArrayList() : ((TopTaskCardLogs) data).logs;
            ((Activity) controller.dayStyle).runOnUiThread(() -> {
                ((TextView) controller.dayTodayStyle).setVisibility(logs.isEmpty() ? View.VISIBLE : View.GONE);
                ((RecyclerView) controller.daySelectedStyle).setAdapter(new RecordListAdapter(logs));
            });
            return;
        }
        GroupMemberHost table = (GroupMemberHost) host;
        List<TopTaskCards.MemberCards> members = data == null ? new ArrayList() : ((TopTaskCards) data).members();
        ArrayList accounts = new ArrayList();
        for (TopTaskCards.MemberCards member : members) {
            accounts.add(member.txAccount);
        }
        AppUtils2.fetchGroupMembers(table.groupId, accounts, new ResultCallback7() {
            @Override
            public void onResult(Map infos) {
                ((Activity) table.context).runOnUiThread(() -> show(table, members, infos));
            }

            @Override
            public void onError(int code, String message) {
                onResult(new HashMap());
            }
        });
    }

    /** A member missing from infos has left the group: the row keeps the account as its name. */
    static void show(GroupMemberHost table, List<TopTaskCards.MemberCards> members, Map infos) {
        ArrayList rows = new ArrayList();
        table.filterKeys.clear();
        for (TopTaskCards.MemberCards member : members) {
            Map counts = new LinkedHashMap();
            for (RewardCard card : member.cards()) {
                int count = card.getCount() != null ? card.getCount() : 0;
                counts.put(card.getCardName(), (Integer) counts.getOrDefault(card.getCardName(), 0) + count);
                if (!table.filterKeys.contains(card.getCardName())) {
                    table.filterKeys.add(card.getCardName());
                }
            }
            MemberInfo3 info = (MemberInfo3) infos.get(member.txAccount);
            rows.add(new MemberInfo2(member.txAccount, info != null ? info.displayName : member.txAccount, info != null ? info.faceUrl : null, info == null, counts));
        }
        // The first load gives the table its adapter; every load resets the shown columns.
        table.displaySettings = new OrderedSettings(table.filterKeys);
        if (table.listAdapter == null) {
            table.listAdapter = new TaskTableAdapter(new ArrayList(), new ArrayList(table.filterKeys), null);
            table.listAdapter.headerScrollView = table.headerScrollView;
            table.recyclerView.setAdapter(table.listAdapter);
        }
        table.refresh(rows);
    }

    @Override
    public final void onError(int code, String message) {
        ToastUtil.toastShortMessage(message);
    }
}
