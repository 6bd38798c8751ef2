/*
 * A click listener for a host schedule settings screen, where action selects one of four
 * behaviours. Action 0 finishes the screen, or shows the discard dialog when there are unsaved
 * changes. Action 1 enters edit mode, action 2 calls exitEditMode(false), and any other value
 * saves. Editing works on activity.editingSlots, which the slot adapter shows. The save path turns
 * those slots into TradeWindowConfig objects and posts them as JSON to the host-schedule update
 * endpoint, with a WorkbenchCallback wrapping SlotCallback receiving the result.
 */
package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScheduleSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final HostScheduleSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        HostScheduleSettingsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = HostScheduleSettingsActivity.DEFAULT_VALUE;
                if (activity.hasUnsavedChanges()) {
                    activity.showDiscardDialog();
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 1:
                activity.editButton.setVisibility(View.GONE);
                activity.editActionButtons.setVisibility(View.VISIBLE);
                ArrayList arrayList = activity.editingSlots;
                // Keeps exactly one add-card at the front: it inserts one when the first entry is
                // a real slot, adds one to an empty list, and does nothing when one is already
                // first, so repeated clicks add no duplicates.
                if (!arrayList.isEmpty() && !((HostEntry) arrayList.get(0)).isAddCard) {
                    HostEntry hostEntry = new HostEntry("", new ArrayList());
                    hostEntry.isAddCard = true;
                    arrayList.add(0, hostEntry);
                } else if (arrayList.isEmpty()) {
                    HostEntry hostEntry2 = new HostEntry("", new ArrayList());
                    hostEntry2.isAddCard = true;
                    arrayList.add(hostEntry2);
                }
                MultiTypeAdapter multiTypeAdapter = activity.slotAdapter;
                // Without an adapter the list still changes, but nothing is redrawn.
                if (multiTypeAdapter != null) {
                    multiTypeAdapter.setEditMode(true);
                    activity.slotAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                int i2 = HostScheduleSettingsActivity.DEFAULT_VALUE;
                activity.exitEditMode(false);
                return;
            default:
                int i3 = HostScheduleSettingsActivity.DEFAULT_VALUE;
                // Runs before the request is built.
                activity.updateSaveButtons(true);
                ArrayList<TradeWindowConfig> arrayList2 = new ArrayList<>();
                Iterator it = activity.editingSlots.iterator();
                while (it.hasNext()) {
                    HostEntry hostEntry3 = (HostEntry) it.next();
                    // Add-card placeholders are not sent.
                    if (!hostEntry3.isAddCard) {
                        // Splits on '-' or ':', so "09:00-18:00" becomes ["09", "00", "18", "00"]
                        // and the window is 9 to 18. The minutes are dropped, and a malformed
                        // range throws here, uncaught.
                        String[] split = hostEntry3.timeRange.split("[-:]");
                        int parseInt = Integer.parseInt(split[0]);
                        int parseInt2 = Integer.parseInt(split[2]);
                        ArrayList<String> arrayList3 = new ArrayList<>();
                        Iterator it2 = hostEntry3.members.iterator();
                        while (it2.hasNext()) {
                            // Member user ids are sent in list order.
                            arrayList3.add(((SlotMember) it2.next()).userId);
                        }
                        arrayList2.add(new TradeWindowConfig(Integer.valueOf(parseInt), Integer.valueOf(parseInt2), arrayList3));
                    }
                }
                HostScheduleUpdateRequest request = new HostScheduleUpdateRequest(activity.groupId, arrayList2);
                WorkbenchApi api = AppContainer.b(activity).d;
                SlotCallback slotCallback = new SlotCallback(activity, 0);
                StringBuilder sb = new StringBuilder();
                ServiceBundle appEnvironment = api.env;
                HttpClient httpClient = (HttpClient) appEnvironment.client;
                // The URL is baseUrl followed by the endpoint path, and the body is the request
                // serialized by the api's Gson as JSON.
                HttpUtils.newCall(httpClient, httpClient, HttpUtils.buildPostRequest(HttpUtils.concat(sb, (String) appEnvironment.baseUrl, "/api/v1/workbench/group/host-schedule/update"), Preconditions.toRequestBody(api.gson.toJson(request), BaseApi.JSON_MEDIA_TYPE)), false).enqueue(new WorkbenchCallback(api, slotCallback, 4));
                return;
        }
    }

    public ScheduleSettingsClickListener(HostScheduleSettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
