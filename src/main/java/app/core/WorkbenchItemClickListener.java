/*
 * Handles taps on workbench items for a LivestreamWorkbenchFragment, with the mode fixed at
 * construction. In edit mode, mode 1 moves a tapped item from the hidden list to the visible list,
 * and any mode other than 0 or 1 moves it the other way. Each move saves the layout, refreshes
 * both adapters and updates the edit state. Mode 0 works only outside edit mode: it reads the
 * selected group id from preferences, maps the item id to an action and opens the matching screen
 * or chat with that group id.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.RoundSettingsActivity;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;

public final class WorkbenchItemClickListener implements WorkbenchItemListener {
    public final int mode;
    public final LivestreamWorkbenchFragment fragment;

    @Override
    public final void onItemClick(WorkbenchItem workbenchItem) {
        LivestreamWorkbenchFragment fragment = this.fragment;
        switch (this.mode) {
            default: {
                if (!fragment.editMode) break;
                ArrayList visibleItems = fragment.visibleItems;
                // indexOf matches by equals and only the first match is removed; an item not in
                // the list leaves everything unchanged.
                int itemIndex = visibleItems.indexOf(workbenchItem);
                if (itemIndex < 0) break;
                visibleItems.remove(itemIndex);

                fragment.hiddenItems.add(workbenchItem);
                // The layout is saved, then both adapters refresh, because the item has left one
                // list and joined the other.
                fragment.saveLayout();
                fragment.visibleAdapter.notifyDataSetChanged();
                fragment.hiddenAdapter.notifyDataSetChanged();
                fragment.updateEditState();
                break;
            }
            case 1: {
                if (!fragment.editMode) break;
                ArrayList hiddenItems = fragment.hiddenItems;
                int itemIndex = hiddenItems.indexOf(workbenchItem);
                if (itemIndex < 0) break;
                hiddenItems.remove(itemIndex);

                fragment.visibleItems.add(workbenchItem);
                fragment.saveLayout();
                fragment.visibleAdapter.notifyDataSetChanged();
                fragment.hiddenAdapter.notifyDataSetChanged();
                fragment.updateEditState();
                break;
            }
            case 0: {
                // In edit mode, a tap on this listener does nothing.
                if (fragment.editMode) break;
                // Without a context, as when the fragment is detached, the tap is ignored.
                if (fragment.getContext() == null) break;
                Context context = fragment.getContext();
                // A missing selected_group_id shows a toast and stops; an empty string passes this
                // check and is tested only by actions 5 and 6.
                String groupId = context.getSharedPreferences("workbench_prefs", 0).getString("selected_group_id", null);
                if (groupId == null) {
                    ToastUtil.toastShortMessage("\u8bf7\u5148\u9009\u62e9\u76f4\u64ad\u95f4");
                    break;
                }
                String type = workbenchItem.id;
                int action;
                // Item ids map to action codes 0 to 7, and any other id maps to -1; for example,
                // statistics gives 2 and opens DataStatisticsActivity.
                switch (type) {
                    case "host_schedule": {
                        action = 0;
                        break;
                    }
                    case "round_settings": {
                        action = 1;
                        break;
                    }
                    case "statistics": {
                        action = 2;
                        break;
                    }
                    case "clock_in": {
                        action = 3;
                        break;
                    }
                    case "toptask": {
                        action = 4;
                        break;
                    }
                    case "group_chat": {
                        action = 5;
                        break;
                    }
                    case "group_member_benefit": {
                        action = 6;
                        break;
                    }
                    case "fixed_schedule": {
                        action = 7;
                        break;
                    }
                    default: {
                        action = -1;
                        break;
                    }
                }
                switch (action) {
                    case 6: {
                        // Action 6 loads the group's members through the repository, and
                        // ResponseCallback receives the result along with the fragment and the
                        // group id.
                        if (!TextUtils.isEmpty(groupId) && fragment.getContext() != null) {
                            AppContainer.getInstance(fragment.getContext()).repository.loadMembers(groupId, new ResponseCallback(fragment, 3, groupId));
                            break;
                        }
                        ToastUtil.toastShortMessage("\u8bf7\u5148\u9009\u62e9\u76f4\u64ad\u95f4");
                        break;
                    }
                    // Actions 0 to 4 and 7 each start one activity, passing the group id as the
                    // groupId extra.
                    case 1: {
                        Intent intent = new Intent(fragment.getContext(), RoundSettingsActivity.class);
                        intent.putExtra("groupId", groupId);
                        fragment.startActivity(intent);
                        break;
                    }
                    case 0: {
                        Intent intent = new Intent(fragment.getContext(), HostScheduleSettingsActivity.class);
                        intent.putExtra("groupId", groupId);
                        fragment.startActivity(intent);
                        break;
                    }
                    case 5: {
                        // groupId is non-null here, so only an empty id is rejected before the
                        // chat is opened.
                        if (groupId.isEmpty()) {
                            ToastUtil.toastShortMessage("\u8bf7\u5148\u9009\u62e9\u76f4\u64ad\u95f4");
                            break;
                        }
                        View view = fragment.getView();
                        TextView groupNameView;
                        String groupName;
                        // The chat title comes from the group_name TextView when the view and that
                        // field exist, and is an empty string otherwise.
                        if (view != null && (groupNameView = (TextView) view.findViewById(ViewIds.group_name)) != null) {
                            groupName = groupNameView.getText().toString();
                        } else {
                            groupName = "";
                        }
                        OfflinePushHandler.openChat(2, groupId, groupName);
                        break;
                    }
                    case 2: {
                        Intent intent = new Intent(fragment.getContext(), DataStatisticsActivity.class);
                        intent.putExtra("groupId", groupId);
                        fragment.startActivity(intent);
                        break;
                    }
                    case 3: {
                        Intent intent = new Intent(fragment.getContext(), ClockInRecordsActivity.class);
                        intent.putExtra("groupId", groupId);
                        fragment.startActivity(intent);
                        break;
                    }
                    case 4: {
                        Intent intent = new Intent(fragment.getContext(), ToptaskCardsActivity.class);
                        intent.putExtra("groupId", groupId);
                        fragment.startActivity(intent);
                        break;
                    }
                    case 7: {
                        Intent intent = new Intent(fragment.getContext(), FixedScheduleSettingsActivity.class);
                        intent.putExtra("groupId", groupId);
                        fragment.startActivity(intent);
                        break;
                    }
                    // Unrecognized ids show the item's own message as a toast.
                    default: {
                        ToastUtil.toastShortMessage(workbenchItem.message);
                    }
                }
            }
        }
    }

    /**
     * mode is fixed here, so each instance serves one role: opening items, or moving them in one
     * direction.
     */
    public WorkbenchItemClickListener(LivestreamWorkbenchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
