/*
 * Shows gift records for a group in a RecyclerView. setGiftNames turns a map from member key to
 * ScoreEntry list into MemberInfo rows, and refresh pushes them to the adapter. loadGiftNames
 * stores the group id and asks the workbench API for gift names asynchronously. The title view
 * shows only while there are no rows, and an optional listener hears of every change.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GiftNamesPanel {
    public final RecyclerAdapter adapter;
    public final Context context;
    public String currentGroupId;
    public DispatchAdapter listener;
    public final TextView titleView;
    public final ArrayList items = new ArrayList();
    /** The same rows, as the gift editor reads them. */
    public final ArrayList gifts = items;
    /** Whether the rows offer editing. */
    public boolean editable = false;
    public List names = null;
    public boolean isMock = false;
    public final Map nameMap;

    public GiftNamesPanel(Context context, RecyclerView recyclerView, TextView textView, HashMap map) {
        this.context = context;
        this.titleView = textView;
        this.nameMap = map;
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(this);
        this.adapter = recyclerAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(recyclerAdapter);
    }

    public final void setGiftNames(Map map) {
        // The list is cleared first, so a null map leaves no rows and the title becomes visible.
        this.items.clear();
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                boolean unmatched = false;
                // "[[mock]]" is 8 characters long, so substring(8) strips it. "[[mock]]Ann"
                // displays as "Ann" with no remark and is never flagged.
                boolean startsWith = key.startsWith("[[mock]]");
                String displayName;
                String remark = null;
                if (startsWith) {
                    displayName = key.substring(8);
                } else {
                    // Keys missing from nameMap show the raw key as their name with no remark, and
                    // their rows are flagged as unmatched.
                    MemberInfo3 memberInfo3 = (MemberInfo3) this.nameMap.get(key);
                    displayName = memberInfo3 != null ? memberInfo3.name : key;
                    remark = memberInfo3 != null ? memberInfo3.remark : null;
                    if (memberInfo3 == null) {
                        unmatched = true;
                    }
                }
                // Each ScoreEntry becomes its own row, so a member with three entries yields three
                // rows sharing one display name.
                for (ScoreEntry scoreEntry : (List<ScoreEntry>) entry.getValue()) {
                    MemberInfo memberInfo = new MemberInfo(scoreEntry.getRecordId(), key, displayName, remark, scoreEntry.getCount(), scoreEntry.getTimestamp(), scoreEntry.getGiftName());
                    memberInfo.flagged = unmatched;
                    this.items.add(memberInfo);
                }
            }
        }
        // refresh runs on every path, including a null map.
        refresh();
    }

    public final void loadGiftNames(String str) {
        this.currentGroupId = str;
        // The id is stored even when nothing is fetched. A null id, or names already set, skips
        // the request.
        if (str == null || this.names != null) {
            return;
        }
        WorkbenchApi api = AppContainer.get(this.context).workbenchApi;
        // The group id is escaped with encodeParam before it is appended to the query string.
        HttpRequest request = HttpUtils.newRequest(((String) api.env.baseUrl) + "/api/v1/workbench/group/gift-names?groupId=" + api.encodeParam(this.currentGroupId));
        HttpClient client = (HttpClient) api.env.httpClient;
        // The call is queued, not run here. The response reaches WorkbenchCallback on the HTTP
        // client's thread.
        HttpUtils.newCall(client, client, request, false).enqueue(new WorkbenchCallback(api, new CallbackDispatcher(this, 28), 24));
    }

    public final void refresh() {
        this.adapter.notifyDataSetChanged();
        // 0 is View.VISIBLE and 8 is View.GONE, so the title shows only for an empty list.
        this.titleView.setVisibility(this.items.isEmpty() ? 0 : 8);
        if (this.listener != null) {
            this.listener.onContentChanged();
        }
    }
}
