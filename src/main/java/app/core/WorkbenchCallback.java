/*
 * Carries many callbacks in one class, chosen by an integer index. Built with a WorkbenchApi and
 * an ApiCallback3, it is the HTTP callback of one workbench request. onFailure reports the error
 * under that request's name. onResponse hands the response to the api, either raw or parsed into
 * the request's result type, along with the stored callback. Built with an owner, it receives a
 * top-task load: index 0 fills a card-log list, while any other index builds the card table,
 * fetches missing member details and then serves the table rows through getMembers from the cards
 * it kept. In that form, all view work is posted to the owner's activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WorkbenchCallback implements Callback2, ApiCallback3, MemberSource {
    /**
     * In the HTTP form, 0 to 28 each name one request, and any other value means updateHosts;
     * onFailure and onResponse must agree on this numbering. In the owner form, only 0 versus
     * anything else matters.
     */
    public final int index;
    public final ApiCallback3 callback;
    public final WorkbenchApi api;
    /** Built with an owner, this is the ApiCallback3 of a top-task load: 0 a member's card log, 1 the card table. */
    public final Object owner;
    /**
     * Set by onSuccess in the table form, then read by the UI lambda and by getMembers, so
     * getMembers needs a completed load first.
     */
    public TopTaskCards cards;

    /**
     * The cases differ only in the request name that starts the message. Every case hands
     * ErrorLogger the exception, a message built with the tag "WorkbenchApi" and a fixed
     * user-facing prefix, the api, code -1 and the stored callback.
     */
    @Override // app.core.Callback2
    public final void onFailure(CopyableMarker call, IOException ex) {
        switch (this.index) {
            case 0:
                // E.g. index 3 gives a message starting "getHostSchedule failed: ".
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateRoundOtherSettings failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 1:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getRoundStatisticsSettings failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 2:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateRoundStatisticsSettings failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 3:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getHostSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 4:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateHostSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 5:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getFixedSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 6:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateFixedSchedule failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 7:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClockInRecords failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 8:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClockInDetailText failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 9:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClockInDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 10:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("checkAdminPermission failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 11:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getMicStats failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 12:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getMicRecordDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 13:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGiftReport failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 14:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGiftReportDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 15:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getIdleList failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 16:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 17:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getToptaskCardNames failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 18:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("batchAddToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 19:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("clearToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 20:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getMemberToptaskDetail failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 21:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGroupMemberBenefits failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 22:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateToptaskCards failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 23:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getToptaskCardLogs failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 24:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getGiftNames failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 25:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getClaimSuggestions failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 26:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getRobotProfile failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 27:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("getRobotAvatar failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            case 28:
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateRobotProfile failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
            default:
                // Catches index 29 and above, and negative values.
                ErrorLogger.reportFailure(ex, HttpUtils.buildFailureMessage(ex, new StringBuilder("updateHosts failed: "), "WorkbenchApi", "网络请求失败: "), this.api, -1, this.callback);
                return;
        }
    }

    @Override // app.core.Callback2
    public final void onResponse(CopyableMarker call, HttpResponse response) {
        // Update, batch-add and clear requests (2, 4, 6, 18, 19, 22, 28, the default and 0) use
        // deliverResult with no result type. The query requests pass the class their body is
        // parsed into. E.g. index 16, getToptaskCards in onFailure, is parsed as TopTaskCards.
        switch (this.index) {
            case 0:
                this.api.deliverResult(response, this.callback);
                return;
            case 1:
                // Index 1 is getRoundStatisticsSettings in onFailure, and its body is parsed as
                // RoomLimitConfig.
                this.api.deliverParsedResult(response, RoomLimitConfig.class, this.callback);
                return;
            case 2:
                this.api.deliverResult(response, this.callback);
                return;
            case 3:
                this.api.deliverParsedResult(response, TimeSlotList.class, this.callback);
                return;
            case 4:
                this.api.deliverResult(response, this.callback);
                return;
            case 5:
                this.api.deliverParsedResult(response, ScheduleData.class, this.callback);
                return;
            case 6:
                this.api.deliverResult(response, this.callback);
                return;
            case 7:
                this.api.deliverParsedResult(response, ClockInHolder.class, this.callback);
                return;
            case 8:
                this.api.deliverParsedResult(response, ClockInDetail.class, this.callback);
                return;
            case 9:
                // getClockInDetailText (8) and getClockInDetail (9) both parse into ClockInDetail.
                this.api.deliverParsedResult(response, ClockInDetail.class, this.callback);
                return;
            case 10:
                this.api.deliverParsedResult(response, AdminRole.class, this.callback);
                return;
            case 11:
                this.api.deliverParsedResult(response, TaskSource.class, this.callback);
                return;
            case 12:
                this.api.deliverParsedResult(response, RoomSettlement.class, this.callback);
                return;
            case 13:
                this.api.deliverParsedResult(response, TemplateSource.class, this.callback);
                return;
            case 14:
                this.api.deliverParsedResult(response, GiftSummary.class, this.callback);
                return;
            case 15:
                this.api.deliverParsedResult(response, ListItemHolder.class, this.callback);
                return;
            case 16:
                this.api.deliverParsedResult(response, TopTaskCards.class, this.callback);
                return;
            case 17:
                this.api.deliverParsedResult(response, TopTaskCardNames.class, this.callback);
                return;
            case 18:
                this.api.deliverResult(response, this.callback);
                return;
            case 19:
                this.api.deliverResult(response, this.callback);
                return;
            case 20:
                this.api.deliverParsedResult(response, CardsResponse.class, this.callback);
                return;
            case 21:
                this.api.deliverParsedResult(response, BenefitQuota.class, this.callback);
                return;
            case 22:
                this.api.deliverResult(response, this.callback);
                return;
            case 23:
                this.api.deliverParsedResult(response, TopTaskCardLogs.class, this.callback);
                return;
            case 24:
                // List<String>
                Class cls = List.class;
                Type[] typeArr = {String.class};
                // A Type is passed here instead of a Class, built from List.class with the single
                // argument String.class.
                this.api.deliverParsedResult(response, new ParameterizedTypeImpl(cls, typeArr), this.callback);
                return;
            case 25:
                this.api.deliverParsedResult(response, ClaimSuggestions.class, this.callback);
                return;
            case 26:
                this.api.deliverParsedResult(response, RobotProfileResponse.class, this.callback);
                return;
            case 27:
                this.api.deliverParsedResult(response, RobotProfile.class, this.callback);
                return;
            case 28:
                this.api.deliverResult(response, this.callback);
                return;
            default:
                // updateHosts, like the other update calls, is delivered without parsing.
                this.api.deliverResult(response, this.callback);
                return;
        }
    }

    /**
     * The HTTP form: owner stays null, so only onFailure and onResponse are meant for instances
     * built here.
     */
    public WorkbenchCallback(WorkbenchApi workbenchApi, ApiCallback3 apiCallback3, int i) {
        this.index = i;
        this.api = workbenchApi;
        this.callback = apiCallback3;
        this.owner = null;
    }

    /** index 0: owner is the card log's MaterialCalendarStyles; 1: the card table's GroupMemberHost. */
    public WorkbenchCallback(Object owner, int index) {
        this.index = index;
        // api and callback stay null, so this form serves only onSuccess, onError and getMembers.
        this.api = null;
        this.callback = null;
        this.owner = owner;
    }

    @Override // app.core.ApiCallback3
    public final void onSuccess(Object data) {
        // Both branches post their view work with runOnUiThread, since Android views may only be
        // touched on the UI thread.
        if (index == 0) {
            MaterialCalendarStyles log = (MaterialCalendarStyles) owner;
            TopTaskCardLogs result = (TopTaskCardLogs) data;
            ((Activity) log.dayStyle).runOnUiThread(() -> {
                // The owner's record list is reused across loads: it is cleared, then refilled,
                // and a null result or null logs leaves it empty. A fresh adapter is set each
                // time, and the list and the empty-state view swap visibility by whether any
                // record arrived.
                List records = (List) log.dayInvalidStyle;
                records.clear();
                if (result != null && result.logs != null) {
                    records.addAll(result.logs);
                }
                ((RecyclerView) log.daySelectedStyle).setAdapter(new RecordListAdapter(records));
                ((View) log.daySelectedStyle).setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
                ((View) log.dayTodayStyle).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            });
            return;
        }
        // cards is stored before the UI work is posted, because the lambda and the later
        // getMembers call both read it from this object.
        GroupMemberHost host = (GroupMemberHost) owner;
        this.cards = (TopTaskCards) data;
        ((Activity) host.context).runOnUiThread(() -> {
            // The card names, in the order first met, are the table's columns; the members'
            // names and avatars are fetched before the table is shown.
            ArrayList names = new ArrayList();
            // Accounts to fetch exclude "[[mock]]" placeholders and accounts already in
            // host.memberData. An uncached account listed twice is added twice.
            ArrayList accounts = new ArrayList();
            for (TopTaskCards.MemberCards member : cards.members()) {
                if (!member.txAccount.startsWith("[[mock]]") && !host.memberData.containsKey(member.txAccount)) {
                    accounts.add(member.txAccount);
                }
                for (RewardCard card : member.cards()) {
                    // The contains check keeps first-seen order without repeats. Member A with
                    // [gold, silver] and B with [silver, bronze] give the columns [gold, silver,
                    // bronze].
                    if (!names.contains(card.getCardName())) {
                        names.add(card.getCardName());
                    }
                }
            }
            // filterKeys is refilled in place rather than replaced, so anything holding that same
            // list sees the new names.
            host.filterKeys.clear();
            host.filterKeys.addAll(names);
            // Display settings are rebuilt from this load's names on every load.
            host.displaySettings = new OrderedSettings(names);
            // The adapter is created only on the first load; later loads keep it, together with
            // the names list it was built with.
            if (host.listAdapter == null) {
                host.listAdapter = new TaskTableAdapter(new ArrayList(), names, null);
                // A tapped row opens the member's card editor through the host's controller.
                host.listAdapter.firstColumnSorter = new ReferenceHolder(host);
                // The adapter gets the host's header scroll view.
                host.listAdapter.headerScrollView = host.headerScrollView;
                host.recyclerView.setAdapter(host.listAdapter);
            }
            // Member details are fetched for the uncached accounts. this goes along too, and as a
            // MemberSource it turns the kept cards into rows.
            AppUtils2.fetchGroupMembers(host.groupId, accounts, new ComplexColor(host, 4, this));
        });
    }

    @Override // app.core.ApiCallback3
    public final void onError(int code, String message) {
        // The activity comes from the owner: the card log's dayStyle for index 0, the host's
        // context otherwise. The error code is not used, and the toast is a fixed prefix followed
        // by the message.
        Activity activity = (Activity) (index == 0 ? ((MaterialCalendarStyles) owner).dayStyle : ((GroupMemberHost) owner).context);
        activity.runOnUiThread(() -> Utils.toastConcat("\u52a0\u8f7d\u5931\u8d25: ", message));
    }

    /** The card table's rows: each member's card counts by card name, named from the host's member data. */
    @Override // app.core.MemberSource
    public final List getMembers() {
        // Rows follow the order of cards.members(), one per member, so cards must already be set
        // by onSuccess.
        GroupMemberHost host = (GroupMemberHost) owner;
        ArrayList rows = new ArrayList();
        for (TopTaskCards.MemberCards member : cards.members()) {
            // Placeholder accounts carry the 8-character "[[mock]]" prefix, and the name is what
            // follows it: "[[mock]]Alice" gives "Alice". A real account shows its cached
            // displayName, or the account itself when no info or no display name is cached.
            boolean mock = member.txAccount.startsWith("[[mock]]");
            MemberInfo3 info = (MemberInfo3) host.memberData.get(member.txAccount);
            String name = mock ? member.txAccount.substring(8) : info != null && info.displayName != null ? info.displayName : member.txAccount;
            Map counts = new HashMap();
            for (RewardCard card : member.cards()) {
                // A null count counts as 0, and counts for the same card name add up: two "gold"
                // cards with 2 and 3 give gold = 5.
                int count = card.getCount() != null ? card.getCount() : 0;
                counts.put(card.getCardName(), (Integer) counts.getOrDefault(card.getCardName(), 0) + count);
            }
            // A real account the group no longer lists has left it.
            rows.add(new MemberInfo2(member.txAccount, name, info != null ? info.faceUrl : null, !mock && info == null, counts));
        }
        // The face URL is null when nothing is cached, and the last flag is true only for a real
        // account missing from memberData.
        return rows;
    }
}
