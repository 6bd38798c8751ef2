package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Delivers a BaseApi call's HTTP result to its ApiCallback3 through the API's response handling
 * (status, code/message envelope, main thread). index names the call where the caller gives
 * one: 2 fetches a group notice, 3 updates it (both answer with GroupNoticeInfo). A null result
 * type means the call answers with no data. The other constructors give it the roles of the
 * song-list editor's template calls (6, 8, 18) and of engine channel handlers (17, 19, 20).
 */
public final class ResponseCallback implements Callback2, ApiCallback3, MethodCallHandler, ByteBufferReader, ResultCallback7, V2TIMValueCallback {
    public final BaseApi api;
    public final ApiCallback3 callback;
    public final int index;
    public final Type resultType;
    public final String name;
    /** What the roles other than the API call's work with; see their constructors. */
    public Object first;
    public Object second;

    /**
     * Index 8 receives a template's launch (second is the launch's FilterState, mode 3, first the
     * membership) and downloads its PSD; index 18 is that download's callback, second being the
     * launch callback.
     */
    public ResponseCallback(Object second, int index, Object first) {
        this(null, null, null, null, index);
        this.first = first;
        this.second = second;
    }

    /** Index 9 exports the mic stats page of the statistics screen in second; first is the group. */
    public final File writeMicStatsFile(ArrayList stats, Calendar start, Calendar end) throws IOException {
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("成员", "总次数", "接麦次数", "主持次数"));
        for (MicStatsEntry entry : (List<MicStatsEntry>) stats) {
            rows.add(Arrays.asList(entry.name, entry.totalCount, entry.micClaimCount, entry.hostCount));
        }
        return exportFile("麦上统计", start, end, Arrays.asList("麦上统计"), Arrays.asList(rows));
    }

    /** Index 9: the idle list page. */
    public final File writeIdleListFile(ArrayList items, Calendar start, Calendar end) throws IOException {
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("成员", "挂麦天数"));
        for (IdleItem item : (List<IdleItem>) items) {
            rows.add(Arrays.asList(item.name, String.valueOf(item.idleDays)));
        }
        return exportFile("挂麦名单", start, end, Arrays.asList("挂麦名单"), Arrays.asList(rows));
    }

    /**
     * Index 9: the gift report page, one row per member with a column per gift, and the details
     * fetched for each member on a second sheet.
     */
    public final File writeGiftReportFile(ArrayList gifts, ArrayList records, List details, Calendar start, Calendar end) throws IOException {
        List<List<String>> rows = new ArrayList<>();
        List<String> header = new ArrayList<>(Arrays.asList("成员"));
        header.addAll(gifts);
        rows.add(header);
        for (GiftRecord record : (List<GiftRecord>) records) {
            List<String> row = new ArrayList<>(Arrays.asList(record.name));
            for (String gift : (List<String>) gifts) {
                Object count = record.countTexts != null && record.countTexts.get(gift) != null ? record.countTexts.get(gift) : record.counts.get(gift);
                row.add(count == null ? "0" : String.valueOf(count));
            }
            rows.add(row);
        }
        List<List<String>> detailRows = new ArrayList<>();
        detailRows.add(Arrays.asList("成员", "标题", "项目", "说明"));
        synchronized (details) {
            for (DetailRecord detail : (List<DetailRecord>) details) {
                detailRows.add(Arrays.asList(detail.recordName, detail.title, detail.key, detail.description));
            }
        }
        return exportFile("礼物报告", start, end, Arrays.asList("礼物报告", "明细"), Arrays.asList(rows, detailRows));
    }

    /** The file is named after the page, the group and the first and last day. */
    private File exportFile(String page, Calendar start, Calendar end, List<String> sheetNames, List<List<List<String>>> sheets) throws IOException {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        File dir = ((Context) second).getExternalFilesDir(null);
        File file = new File(dir != null ? dir : ((Context) second).getFilesDir(), page + "-" + first + "-" + day.format(start.getTime()) + "-" + day.format(end.getTime()) + ".xlsx");
        return XlsxWriter.write(file, sheetNames, sheets);
    }

    /** The gift report's column preferences: the columns in display order, and which are shown. */
    public List<String> columnOrder;
    public Map<String, Boolean> columnVisibility;

    /** Column preferences for these columns, in this order, all shown. */
    public ResponseCallback(List<String> columns) {
        this(null, null, null, null, -1);
        this.columnOrder = new ArrayList<>(columns);
        this.columnVisibility = new HashMap<>();
        for (String column : columns) {
            this.columnVisibility.put(column, true);
        }
    }

    /**
     * The stored column preferences for these columns: the stored order first (dropping columns
     * no longer there), then the new columns; a column shows unless stored as hidden.
     */
    public static ResponseCallback load(Context context, List<String> columns) {
        SharedPreferences prefs = context.getSharedPreferences("gift_filter_prefs", 0);
        ResponseCallback state = new ResponseCallback(new ArrayList<>());
        for (String column : prefs.getString("column_order", "").split(",")) {
            if (columns.contains(column) && !state.columnOrder.contains(column)) {
                state.columnOrder.add(column);
            }
        }
        for (String column : columns) {
            if (!state.columnOrder.contains(column)) {
                state.columnOrder.add(column);
            }
            state.columnVisibility.put(column, prefs.getBoolean("show_" + column, true));
        }
        return state;
    }

    /**
     * Index 17 answers the engine's keyboard channel (second is the channel's FilterState, mode 17,
     * whose data is the keyboard, mode 16).
     */
    public ResponseCallback(FilterState keyboardChannel) {
        this(keyboardChannel, 17, null);
    }

    /** The keyboard state is the keys held down, physical to logical, as the key data handler saw them. */
    @Override
    public final void onMethodCall(MethodCall call, ResultCallback result) {
        if (!"getKeyboardState".equals(call.method)) {
            ((MethodResult) result).notImplemented();
            return;
        }
        FilterState keyboard = (FilterState) ((FilterState) second).data;
        HashMap<Long, Long> state = new HashMap<>();
        if (keyboard != null) {
            for (KeyHandler handler : (KeyHandler[]) keyboard.target) {
                if (handler instanceof KeyChannelHandler) {
                    state.putAll(((KeyChannelHandler) handler).pressed);
                }
            }
        }
        ((MethodResult) result).success(state);
    }

    /**
     * Index 19 reads the messages of a basic channel (first, a PolicyConsentManager holding the
     * messenger, name and codec) for its handler (second); each message's answer goes back through
     * an index 20 callback, whose onSuccess encodes it for the reply in second.
     */
    public ResponseCallback(PolicyConsentManager channel, ResultCallback4 handler) {
        this(channel, handler, 19);
    }

    public ResponseCallback(PolicyConsentManager channel, ReadContext reply) {
        this(channel, reply, 20);
    }

    /** Index 21 keeps a heap graph (first) and the reference matchers a path search uses (second). */
    public ResponseCallback(DependencyGraph graph, List referenceMatchers) {
        this(graph, referenceMatchers, 21);
    }

    @Override
    public final void read(java.nio.ByteBuffer message, ReadContext reply) {
        PolicyConsentManager channel = (PolicyConsentManager) first;
        ((ResultCallback4) second).onResult(((MessageDecoder) channel.gson).decode(message), new ResponseCallback(channel, reply));
    }

    /** Index 6 receives the detail of the template card first for the presenter second. */
    public ResponseCallback(Object first, Object second, int index) {
        this(null, null, null, null, index);
        this.first = first;
        this.second = second;
    }

    public ResponseCallback(BaseApi api, ApiCallback3 callback, int index) {
        this(api, callback, GroupNoticeInfo.class, index == 2 ? "getGroupNotice" : "updateGroupNotice", index);
    }

    public ResponseCallback(BaseApi api, ApiCallback3 callback, Type resultType, String name, int index) {
        this.api = api;
        this.callback = callback;
        this.resultType = resultType;
        this.name = name;
        this.index = index;
    }

    /**
     * Index 1 and 5 receive the member infos of a fixed (second, a FixedScheduleSettingsActivity)
     * or host schedule (a HostScheduleSettingsActivity) whose data is first; the schedule is bound
     * once they are merged (TaskDispatcher 12 and 27).
     */
    @Override
    public final void onResult(Map map) {
        if (index == 22) {
            // Index 22: the members of the mic stats (first) of the index 15 callback (second).
            ResponseCallback stats = (ResponseCallback) second;
            ((Activity) ((GroupMicStatsHelper) stats.second).context).runOnUiThread(new DispatchTask4(first, map, stats.first, 10));
            return;
        }
        ((Activity) second).runOnUiThread(new TaskDispatcher(this, map, first, index == 1 ? 12 : 27));
    }

    @Override
    public final void onSuccess(Object data) {
        if (index == 0) {
            // Index 0: the new work bench group's info is fetched; the create screen (second)
            // opens the group's (first) chat and closes.
            ((Activity) second).setResult(-1);
            CreateWorkbenchGroupActivity.openChatAndFinish((CreateWorkbenchGroupActivity) second, (String) first);
            return;
        }
        if (index == 2) {
            // Index 2: the joined groups for the work bench fragment (second), whose group
            // selector is in the root view first.
            ArrayList<NameValuePair> groups = new ArrayList<>();
            if (data != null) {
                for (V2TIMGroupInfo info : (List<V2TIMGroupInfo>) data) {
                    NameValuePair group = new NameValuePair(info.getMemberCount(), info.getGroupID(), info.getGroupName());
                    group.value = info.getFaceUrl();
                    groups.add(group);
                }
            }
            Activity activity = ((androidx.fragment.app.Fragment) second).getActivity();
            if (activity != null) {
                activity.runOnUiThread(new TaskDispatcher(this, first, groups, 13));
            }
            return;
        }
        if (index == 3) {
            // Index 3: the group's members are loaded, so the work bench fragment (second) opens
            // the member benefit page of the group first.
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) second;
            if (fragment.getContext() != null) {
                fragment.startActivity(new android.content.Intent(fragment.getContext(),
                        com.meldero.maiyou.workbench.benefit.GroupMemberBenefitActivity.class).putExtra("groupId", (String) first));
            }
            return;
        }
        if (index == 16) {
            // Index 16: a page of the group's members for the member provider (second); first is
            // the list's callback.
            com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult page = (com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult) data;
            ((GroupMemberProvider) second).nextSeq = page.getNextSeq();
            ArrayList<com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean> items = new ArrayList<>();
            for (com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo member : page.getMemberInfoList()) {
                com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean item = new com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean(member.getUserID());
                item.setNickName(member.getNickName());
                item.setNameCard(member.getNameCard());
                item.setAvatarUrl(member.getFaceUrl());
                items.add(item);
            }
            ((com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback) first).onSuccess(items);
            return;
        }
        if (index == 20) {
            ((ReadContext) second).reply(((MessageCodec) ((PolicyConsentManager) first).gson).encodeMessage(data));
            return;
        }
        if (index == 6) {
            SongListTemplate template = (SongListTemplate) data;
            if (template != null) {
                SongListRepository.templateCache.put(((ConfigSnapshot) first).timeMillis, template);
            }
            ((PsdEditorPresenter) second).onDetail(template);
            return;
        }
        if (index == 4) {
            // Index 4: the login user (first) as a member of the group whose screen gets the
            // watermark (second); it shows the user's nick and name card (UiTaskRunner 9).
            List<com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo> members = (List<com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo>) data;
            Activity activity = (Activity) ((java.lang.ref.WeakReference) ((FilterState) second).target).get();
            if (members == null || members.isEmpty()) {
                onError(0, null);
            } else if (activity != null) {
                activity.runOnUiThread(new UiTaskRunner(this, first, members.get(0).getNickName(), members.get(0).getNameCard(), 9));
            }
            return;
        }
        if (index == 10) {
            // Index 10: the gift report of the query (second) for its table (first). The columns are
            // the gifts the summaries count; the members' names are fetched before the rows show
            // (FilterState 6).
            TemplateSource report = (TemplateSource) data;
            ArrayList<String> ids = new ArrayList<>();
            java.util.LinkedHashSet<Object> gifts = new java.util.LinkedHashSet<>();
            for (GiftSummary2 summary : report.getSummaries()) {
                if (!summary.getTxAccount().startsWith("[[mock]]")) {
                    ids.add(summary.getTxAccount());
                }
                if (summary.getGiftCounts() != null) {
                    gifts.addAll(summary.getGiftCounts().keySet());
                }
            }
            AppUtils2.fetchGroupMembers(((GiftReportQuery) second).groupId, ids, new FilterState(this, report, new ArrayList<>(gifts), 6));
            return;
        }
        if (index == 15) {
            // Index 15: the mic stats of the helper (second) for its list (first); the members'
            // names are fetched before the rows show (index 22).
            TaskSource stats = (TaskSource) data;
            ArrayList<String> ids = new ArrayList<>();
            for (TaskItem item : stats.getItems()) {
                if (!item.getTxAccount().startsWith("[[mock]]")) {
                    ids.add(item.getTxAccount());
                }
            }
            AppUtils2.fetchGroupMembers(((GroupMicStatsHelper) second).groupId, ids, new ResponseCallback(this, 22, stats));
            return;
        }
        LaunchResponse launch = (LaunchResponse) data;
        FilterState launchState = (FilterState) second;
        if (launch == null || launch.psdUrl == null || launch.psdUrl.isEmpty()) {
            SongListRepository.notifyFailure(new ResponseCallback(this, 18, null), "模板资源为空");
            return;
        }
        Context context = (Context) launchState.data;
        HttpClient client = (HttpClient) AppContainer.of(context).designApi.env.client;
        HttpUtils.newCall(client, client, HttpUtils.buildGetRequest(launch.psdUrl), false)
                .enqueue(new TemplateDownloadCallback(new ResponseCallback(this, 18, null), context, ((ConfigSnapshot) launchState.payload).timeMillis));
    }

    @Override
    public final void onError(int code, String message) {
        if (index == 0) {
            onSuccess(null);
            return;
        }
        if (index == 1) {
            // The slots are bound without the member names.
            ((Activity) second).runOnUiThread(new UiTaskRunnable(this, 11, first));
            return;
        }
        if (index == 2) {
            Activity activity = ((androidx.fragment.app.Fragment) second).getActivity();
            if (activity != null) {
                activity.runOnUiThread(new UiTaskRunnable(this, 13, first));
            }
            return;
        }
        if (index == 3 || index == 10 || index == 15) {
            com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(message);
            return;
        }
        if (index == 4) {
            // Without the member info the watermark shows the login user's nick (UiTaskRunnable2 16).
            Activity activity = (Activity) ((java.lang.ref.WeakReference) ((FilterState) second).target).get();
            if (activity != null) {
                activity.runOnUiThread(new UiTaskRunnable2(this, 16, first));
            }
            return;
        }
        if (index == 22) {
            // The rows show with the accounts as names.
            onResult(new HashMap());
            return;
        }
        if (index == 5) {
            // The host slots are bound without the member names.
            ((Activity) second).runOnUiThread(new UiTaskRunnable2(this, 20, first));
            return;
        }
        if (index == 16) {
            ((com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback) first).onError("TUIContact", code, message);
            return;
        }
        if (index == 6) {
            ((PsdEditorPresenter) second).onError(code, message);
        } else {
            ((FilterState) second).onError(message);
        }
    }

    @Override
    public final void onFailure(CopyableMarker call, IOException e) {
        api.dispatchError(-1, callback, HttpUtils.buildErrorMessage(e, new StringBuilder(name + " failed: "), "BaseApi", "网络请求失败: ")
                .append(e.getMessage()).toString());
    }

    @Override
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        if (resultType == null) {
            api.handleVoidResponse(response, callback);
        } else {
            api.handleResponse(response, resultType, callback);
        }
    }
}
