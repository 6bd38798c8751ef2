/*
 * Copies one RoomSettlement into a set of already-bound views each time it runs. Four summary
 * counts go into text views, mic records become StringPair rows in the adapter, and host records,
 * manual mic orders and manual host orders are each inflated as rows into their own LinearLayout.
 * Each section is shown when its list is non-empty and hidden otherwise. Row containers are
 * cleared before refilling, so running it again replaces the rows rather than appending to them.
 * It touches views, so it has to run on the UI thread.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meldero.maiyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情刷新器
 */
public final class DetailRefresher implements Runnable {

    /**
     * Supplies helper, whose context inflates the rows and which is passed to formatHourSlot for
     * slot times.
     */
    public final InfoPanelCallback presenter;
    public final RoomSettlement data;
    public final TextView startTimeView;
    public final TextView endTimeView;
    public final TextView operatorView;
    public final TextView durationView;
    public final View micHeader;
    public final MultiTypeAdapter2 adapter;
    public final LinearLayout micLayout;
    public final LinearLayout micList;
    public final TextView emptyHint;
    public final LinearLayout manualMicLayout;
    public final LinearLayout manualMicList;
    public final LinearLayout hostOrderLayout;
    public final LinearLayout hostList;

    public DetailRefresher(InfoPanelCallback presenter, RoomSettlement data,
            TextView startTimeView, TextView endTimeView, TextView operatorView,
            TextView durationView, View micHeader, MultiTypeAdapter2 adapter,
            LinearLayout micLayout, LinearLayout micList, TextView emptyHint,
            LinearLayout manualMicLayout, LinearLayout manualMicList,
            LinearLayout hostOrderLayout, LinearLayout hostList) {
        this.presenter = presenter;
        this.data = data;
        this.startTimeView = startTimeView;
        this.endTimeView = endTimeView;
        this.operatorView = operatorView;
        this.durationView = durationView;
        this.micHeader = micHeader;
        this.adapter = adapter;
        this.micLayout = micLayout;
        this.micList = micList;
        this.emptyHint = emptyHint;
        this.manualMicLayout = manualMicLayout;
        this.manualMicList = manualMicList;
        this.hostOrderLayout = hostOrderLayout;
        this.hostList = hostList;
    }

    @Override
    public void run() {
        // A null settlement leaves every view as it was.
        RoomSettlement data = this.data;
        if (data == null) return;

        // Each int count is shown as its decimal text, e.g. 12 as "12".
        startTimeView.setText(String.valueOf(data.getTotalCount()));
        endTimeView.setText(String.valueOf(data.getMicClaimCount()));
        operatorView.setText(String.valueOf(data.getHostCount()));
        durationView.setText(String.valueOf(data.getAttendanceDays()));

        // 填充麦位明细
        if (data.getMicRecords() != null && !data.getMicRecords().isEmpty()) {
            micHeader.setVisibility(View.VISIBLE);
            // Each mic record becomes one pair of its formatted round start slot and its display
            // claim text, kept in list order.
            List<StringPair> items = new ArrayList<>();
            for (RoundState mar : data.getMicRecords()) {
                String timeSlot = GroupMicStatsHelper.formatHourSlot(presenter.helper, mar.getRoundStartTime());
                items.add(new StringPair(timeSlot, mar.getDisplayClaim()));
            }
            // Both branches hand the new list to the adapter and call notifyDataSetChanged,
            // replacing its previous items as a whole.
            switch (adapter.viewType) {
                case 1:
                    adapter.items = (List) items;
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    adapter.items = (List) items;
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            micHeader.setVisibility(View.GONE);
        }

        // 显示麦序记录
        if (data.getHostRecords() != null && !data.getHostRecords().isEmpty()) {
            micLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated runs from stacking old rows under the new ones.
            micList.removeAllViews();
            for (MicRecord mri : data.getHostRecords()) {
                // Inflating with micList as parent but attachToRoot false gives the row that
                // parent's layout params, and addView below then attaches it exactly once.
                View v = LayoutInflater.from(presenter.helper.context)
                        .inflate(R.layout.item_mic_record, micList, false);
                ((TextView) v.findViewById(R.id.record_time_slot)).setText(GroupMicStatsHelper.formatHourSlot(presenter.helper, mri.getSlotStartTime()));
                ((TextView) v.findViewById(R.id.record_mic_order)).setText(mri.getMicOrder());
                micList.addView(v);
            }
        } else {
            // Without host records the section is hidden, but its old rows stay in micList until a
            // later run refills it.
            micLayout.setVisibility(View.GONE);
        }

        // 有任何记录时显示该视图
        boolean hasRecords = (data.getMicRecords() != null && !data.getMicRecords().isEmpty())
                || (data.getHostRecords() != null && !data.getHostRecords().isEmpty())
                || (data.getManualMicOrders() != null && !data.getManualMicOrders().isEmpty())
                || (data.getManualHosts() != null && !data.getManualHosts().isEmpty());
        // emptyHint may be null and is guarded. This method only ever makes it visible, never
        // hides it, so when all lists are empty it keeps its state from an earlier run.
        if (hasRecords && emptyHint != null) {
            emptyHint.setVisibility(View.VISIBLE);
        }

        // 显示手动加麦记录
        if (data.getManualMicOrders() != null && !data.getManualMicOrders().isEmpty()) {
            manualMicLayout.setVisibility(View.VISIBLE);
            manualMicList.removeAllViews();
            for (ManualMicOrder mmor : data.getManualMicOrders()) {
                View v = LayoutInflater.from(presenter.helper.context)
                        .inflate(R.layout.item_manual_mic_order, manualMicList, false);
                ((android.widget.TextView) v.findViewById(R.id.operation_time)).setText(mmor.getOperationTime());
                ((android.widget.TextView) v.findViewById(R.id.operator_nickname)).setText(mmor.getOperatorNickname());
                // The sign picks the prefix and the magnitude the number: 3 reads "添加3次", -2 reads
                // "减少2次", and 0 falls to the second branch as "减少0次".
                int cnt = mmor.getCount();
                String prefix = cnt > 0 ? "添加" : "减少";
                ((android.widget.TextView) v.findViewById(R.id.counter)).setText(prefix + Math.abs(cnt) + "次");
                manualMicList.addView(v);
            }
        } else {
            manualMicLayout.setVisibility(View.GONE);
        }

        // 显示手动主持记录
        if (data.getManualHosts() != null && !data.getManualHosts().isEmpty()) {
            hostOrderLayout.setVisibility(View.VISIBLE);
            hostList.removeAllViews();
            for (ManualHostOrder mho : data.getManualHosts()) {
                View v = LayoutInflater.from(presenter.helper.context)
                        .inflate(R.layout.item_manual_host, hostList, false);
                ((android.widget.TextView) v.findViewById(R.id.operation_time)).setText(mho.getOperationTime());
                ((android.widget.TextView) v.findViewById(R.id.operator_nickname)).setText(mho.getOperatorNickname());
                // Same sign rule as the manual mic rows: a positive count gets the 添加 prefix, and
                // zero or a negative count gets 减少 with its absolute value.
                int cnt = mho.getCount();
                String prefix = cnt > 0 ? "添加" : "减少";
                ((android.widget.TextView) v.findViewById(R.id.counter)).setText(prefix + Math.abs(cnt) + "次");
                hostList.addView(v);
            }
        } else {
            hostOrderLayout.setVisibility(View.GONE);
        }
    }
}
