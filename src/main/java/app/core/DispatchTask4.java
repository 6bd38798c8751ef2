/*
 * Runs one deferred job picked by an integer kind, casting three untyped slots to the types that
 * case expects. Kinds 0 to 3 turn template, membership and font data into maps for a result
 * callback; 4 shares a generated spreadsheet; 5, 8, 11, 13 and 14 pass a text and the login
 * nickname to a host's addWatermark helper; 6, 7, 9 and 10 build rows for list adapters; 12
 * fetches group member info for the login user; 15 opens the card editor; 16 and above forward to
 * view helpers. The creator must pair target, callback and data with the kind, or a cast in run()
 * throws ClassCastException.
 */
package app.core;

import android.view.View;
import com.meldero.maiyou.workbench.toptask.EditMemberCardsModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.meldero.maiyou.workbench.songlist.PsdEditorFlutterActivity;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.meldero.maiyou.workbench.toptask.EditMemberCardsActivity;
import com.meldero.maiyou.workbench.toptask.EditMemberCardsModule.CardData;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.MultiImageData;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.TeamHeadSynthesizer;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationIconView;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.BottomSheetDialog;

public final class DispatchTask4 implements Runnable {
    /**
     * Selects the case in run(); any value other than 0 to 17, negative ones included, falls to
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object data;

    /**
     * The parameter order is target, callback, data, kind, which differs from the field order;
     * each value is stored unchanged.
     */
    public DispatchTask4(Object target, Object callback, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object callback = this.callback;
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 0: {
                PsdEditorPresenter host = (PsdEditorPresenter) target;
                ResultCallback9 result = (ResultCallback9) callback;
                SongListTemplate template = (SongListTemplate) data;
                // getClass() on host and on host.activity throws NullPointerException when either
                // is null, so the callback is never answered in that case; kinds 1 to 3 make the
                // same checks.
                host.getClass();
                int defaultCode = PsdEditorFlutterActivity.DEFAULT_CODE;
                host.activity.getClass();
                Map map = null;
                // A null template answers success(null) rather than an error; otherwise null texts
                // become empty strings and tag lists are copied into new lists, empty when absent,
                // so the receiver finds no null text or list inside the map.
                if (template != null) {
                    Map templateMap = new HashMap();
                    templateMap.put("templateId", template.getTemplateId());
                    templateMap.put("title", template.getTitle() != null ? template.getTitle() : "");
                    templateMap.put("subtitle", template.getSubtitle() != null ? template.getSubtitle() : "");
                    templateMap.put("previewCoverUrl", template.getPreviewCoverUrl() != null ? template.getPreviewCoverUrl() : "");
                    templateMap.put("canvasWidth", template.getCanvasWidth());
                    templateMap.put("canvasHeight", template.getCanvasHeight());
                    templateMap.put("styleTags", template.getStyleTags() != null ? new ArrayList(template.getStyleTags()) : new ArrayList());
                    templateMap.put("sceneTags", template.getSceneTags() != null ? new ArrayList(template.getSceneTags()) : new ArrayList());
                    map = templateMap;
                }
                result.success(map);
                return;
            }
            case 1: {
                PsdEditorPresenter host2 = (PsdEditorPresenter) target;
                host2.getClass();
                int defaultCode = PsdEditorFlutterActivity.DEFAULT_CODE;
                // Unlike kind 0, data must be non-null here because its fields are read directly;
                // remoteTemplateId goes into the map as it is, with no empty-string default.
                RemoteTemplate match = (RemoteTemplate) data;
                host2.activity.getClass();
                Map map2 = new HashMap();
                map2.put("remoteTemplateId", match.remoteTemplateId);
                map2.put("templateId", match.templateId != null ? match.templateId : "");
                map2.put("psdUrl", match.psdUrl != null ? match.psdUrl : "");
                map2.put("title", match.title != null ? match.title : "");
                map2.put("subtitle", match.subtitle != null ? match.subtitle : "");
                // Uses the same vipStatusToMap as kind 2, so both replies describe membership with
                // one map shape.
                map2.put("vipStatus", PsdEditorFlutterActivity.vipStatusToMap(match.vipStatus));
                ((ResultCallback9) callback).success(map2);
                return;
            }
            case 2: {
                PsdEditorPresenter host3 = (PsdEditorPresenter) target;
                ResultCallback9 resultCallback9 = (ResultCallback9) callback;
                MembershipInfo info = (MembershipInfo) data;
                host3.getClass();
                int defaultCode = PsdEditorFlutterActivity.DEFAULT_CODE;
                host3.activity.getClass();
                resultCallback9.success(PsdEditorFlutterActivity.vipStatusToMap(info));
                return;
            }
            case 3: {
                PsdEditorPresenter host4 = (PsdEditorPresenter) target;
                ResultCallback9 result3 = (ResultCallback9) callback;
                List flags = (List) data;
                host4.getClass();
                int defaultCode = PsdEditorFlutterActivity.DEFAULT_CODE;
                host4.activity.getClass();
                // The callback gets the converted list from fontsToMaps, not the raw list held in
                // data.
                result3.success(PsdEditorFlutterActivity.fontsToMaps(flags));
                return;
            }
            case 4: {
                DataStatisticsActivity host5 = (DataStatisticsActivity) target;
                ProgressDialog progress = (ProgressDialog) callback;
                File file = (File) data;
                int zero = DataStatisticsActivity.ZERO;
                host5.getClass();
                // Dismissed first, so the progress dialog closes on the failure, share and
                // exception paths alike.
                progress.dismiss();
                // A null file or one not on disk counts as a failed export: show a toast and stop.
                if (file == null || !file.exists()) {
                    ToastUtil.toastShortMessage("生成Excel文件失败");
                    return;
                }
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                    // The authority is the package name plus .fileprovider; if no provider with
                    // that authority covers the file's location, getUriForFile throws
                    // IllegalArgumentException, which the catch below turns into a toast carrying
                    // the message.
                    Uri uri = FileProvider.getUriForFile(host5, host5.getPackageName() + ".fileprovider", file);
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                    // read the content URI.
                    shareIntent.addFlags(1);
                    // The success toast follows the chooser launch, not anything the receiving app
                    // does.
                    host5.startActivity(Intent.createChooser(shareIntent, "分享Excel文件"));
                    ToastUtil.toastShortMessage("Excel文件已生成");
                    return;
                } catch (Exception e) {
                    ToastUtil.toastShortMessage("分享失败: " + e.getMessage());
                    return;
                }
            }
            case 5: {
                FilterState states = (FilterState) target;
                BottomSheetDialog dialog = (BottomSheetDialog) callback;
                String name = (String) data;
                // states.payload must be the statistics activity; the nickname is read at run
                // time, not when the task was built.
                DataStatisticsActivity.addDialogWatermark((DataStatisticsActivity) states.payload, dialog, name, TUILogin.getNickName(), null);
                return;
            }
            case 6: {
                TemplateSource assessment = (TemplateSource) target;
                GiftReportResponse preview = (GiftReportResponse) callback;
                List content = (List) data;
                ArrayList<Object> assessments = new ArrayList();

                // Builds one row per summary, in the order the summaries are listed.
                for (GiftSummary2 summary : (List<GiftSummary2>) assessment.getSummaries()) {
                    String account = summary.getTxAccount();
                    // Accounts with the eight-character [[mock]] prefix are shown without it, so
                    // [[mock]]alice displays as alice, while the row still keeps the full account.
                    boolean isMock = account.startsWith("[[mock]]");
                    String displayAccount = isMock ? account.substring(8) : account;

                    // The two flags are opposites: the first is true only for mock accounts, the
                    // second only for real ones.
                    ScoreTable row = new ScoreTable(isMock, !isMock, account, displayAccount, null);
                    row.doubleValues = summary.getGiftCounts();
                    row.objectValues = summary.getGiftCountTexts();
                    assessments.add(row);
                }

                // content goes straight through to setItems alongside the built rows.
                preview.setItems(assessments, content);
                return;
            }
            case 7: {
                GiftSummary item = (GiftSummary) target;
                MultiTypeAdapter2 adapter = (MultiTypeAdapter2) callback;
                TextView textView = (TextView) data;
                // When the summary or its record map is null, nothing happens at all, not even an
                // adapter update.
                if (item != null && item.getGiftRecords() != null) {
                    ArrayList<Object> items = new ArrayList();

                    // Makes one group per gift type, in the map's iteration order; a type with a
                    // null or empty list adds no group.
                    for (Object element : item.getGiftRecords().entrySet()) {
                        Map.Entry giftType = (Map.Entry) element;
                        String giftKey = (String) giftType.getKey();
                        List temp = (List) giftType.getValue();
                        if (temp != null && !temp.isEmpty()) {
                            ArrayList<Object> record2 = new ArrayList();
                            double totalValue = 0.0D;

                            for (Object value : temp) {
                                StatEntry entry = (StatEntry) value;
                                // A null amount counts as 0 both in the row and in the running
                                // total.
                                double amount = entry.getValue() != null ? entry.getValue() : 0.0D;
                                // The shown text falls back from displayValue to valueText to the
                                // amount itself; stripTrailingZeros followed by toPlainString
                                // renders 100.0 as 100 and 12.50 as 12.5, never in scientific
                                // notation.
                                String valueText = entry.getDisplayValue();
                                if (valueText == null || valueText.isEmpty()) {
                                    valueText = entry.getValueText();
                                }

                                if (valueText == null || valueText.isEmpty()) {
                                    valueText = BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
                                }

                                record2.add(new LabeledValue(entry.getName(), amount, valueText));
                                totalValue += amount;
                            }

                            String total = null;
                            // A total text from giftTotals for this key replaces the computed
                            // text, but the group still carries the summed totalValue.
                            if (item.getGiftTotals() != null && item.getGiftTotals().get(giftKey) != null) {
                                total = ((StatOverride) item.getGiftTotals().get(giftKey)).getTotalText();
                            }

                            if (total == null || total.isEmpty()) {
                                total = BigDecimal.valueOf(totalValue).stripTrailingZeros().toPlainString();
                            }

                            // The group title is the gift key joined with a fixed suffix through
                            // HttpUtils.concat.
                            items.add(new GiftTypeGroup(HttpUtils.concat(giftKey, "记录"), record2, totalValue, total));
                        }
                    }

                    switch (adapter.viewType) {
                        case 1:
                            adapter.items = items;
                            adapter.notifyDataSetChanged();
                            break;
                        case 0:
                        default:
                            adapter.items = items;
                            adapter.notifyDataSetChanged();
                            break;
                    }

                    // The view is only ever shown here and is never
                    // hidden when the list is empty.
                    if (!items.isEmpty() && textView != null) {
                        // Visibility is set only after the adapter already holds the new items.
                        textView.setVisibility(View.VISIBLE);
                    }
                }

                return;
            }
            case 8: {
                FilterState states2 = (FilterState) target;
                BottomSheetDialog watermark2 = (BottomSheetDialog) callback;
                String result2 = (String) data;
                GiftReportQuery.addWatermark((GiftReportQuery) states2.payload, watermark2, result2, TUILogin.getNickName(), null);
                return;
            }
            case 9: {
                ListItemHolder states3 = (ListItemHolder) target;
                Map map3 = (Map) callback;
                IdleListAdapter host7 = (IdleListAdapter) data;
                // Works like kind 10 but with no detail or totals, and with the mock flag and
                // server flag as the last two values.
                ArrayList<IdleItem> items2 = new ArrayList();

                for (ListItem params : (List<ListItem>) states3.getItems()) {
                    String result3 = params.getTxAccount();
                    // Mock accounts get their prefix stripped and server false; real accounts are
                    // looked up in map3 by the full account.
                    boolean headerView = result3.startsWith("[[mock]]");
                    String link = null;
                    boolean server;
                    if (headerView) {
                        result3 = result3.substring(8);
                        server = false;
                    } else {
                        // A found member supplies the nickname and avatar; when none is found the
                        // raw account is shown, link stays null and server is true.
                        MemberInfo3 member = (MemberInfo3) map3.get(result3);
                        if (member != null) {
                            result3 = member.nickName;
                        }

                        if (member != null) {
                            link = member.faceUrl;
                        }

                        server = member == null;
                    }

                    // getCount() is unboxed with intValue(), so every count must be non-null in
                    // this case.
                    items2.add(new IdleItem(result3, link, params.getCount().intValue(), headerView, server));
                }

                host7.setItems(items2);
                return;
            }
            case 10: {
                TaskSource source = (TaskSource) target;
                Map members = (Map) callback;
                MicStatsAdapter result4 = (MicStatsAdapter) data;
                ArrayList<MicStatsItem> items3 = new ArrayList();

                for (TaskItem notification : (List<TaskItem>) source.getItems()) {
                    String account = notification.getTxAccount();
                    boolean isMock = account.startsWith("[[mock]]");
                    String edit;
                    boolean missing;
                    String avatar = null;
                    if (isMock) {
                        missing = false;
                        edit = account.substring(8);
                    } else {
                        MemberInfo3 member = (MemberInfo3) members.get(account);
                        // missing is true only for a real account absent from members; mock
                        // accounts are never marked missing.
                        missing = member == null;
                        edit = member != null ? member.nickName : account;
                        if (member != null) {
                            avatar = member.faceUrl;
                        }
                    }

                    // A null count or total becomes 0; the row keeps both the raw account and the
                    // display name.
                    MicStatsItem item3 = new MicStatsItem(account, edit, avatar, notification.getDetail(), notification.getCount() != null ? notification.getCount() : 0, notification.getTotal() != null ? notification.getTotal() : 0, isMock, missing);
                    items3.add(item3);
                }

                result4.setItems(items3);
                return;
            }
            case 11: {
                FilterState states4 = (FilterState) target;
                BottomSheetDialog watermark4 = (BottomSheetDialog) callback;
                String result5 = (String) data;
                GroupMicStatsHelper.addWatermark((GroupMicStatsHelper) states4.payload, watermark4, result5, TUILogin.getNickName(), null);
                return;
            }
            case 12: {
                WatermarkCallback states5 = (WatermarkCallback) target;
                Dialog dialog = (Dialog) callback;
                String groupId = (String) data;
                ActivityHolder host9 = states5.host;
                // Throws NullPointerException for a null host before any request is sent.
                host9.getClass();

                // The lookup runs only while the dialog is still showing and has a window;
                // otherwise the task does nothing.
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                    String loginUser = TUILogin.getLoginUser();
                    // With no logged-in user, or an empty user id, no request is made.
                    if (loginUser != null && !loginUser.isEmpty()) {
                        ArrayList userIds = StringUtils2.singletonList(loginUser);
                        // The group id comes from data; the FilterState built with kind 10,
                        // holding host, user id and dialog, is passed as the callback for the
                        // asynchronous reply.
                        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, userIds, new FilterState(host9, loginUser, dialog, 10));
                    }
                }

                return;
            }
            case 13: {
                FilterState states6 = (FilterState) target;
                Dialog watermark6 = (Dialog) callback;
                String groupId = (String) data;
                // Same pattern as kind 5, with the payload cast to ActivityHolder; kind 14 does
                // the same with CardEditPresenter.
                ActivityHolder.addWatermark((ActivityHolder) states6.payload, watermark6, groupId, TUILogin.getNickName(), null);
                return;
            }
            case 14: {
                FilterState states7 = (FilterState) target;
                Dialog watermark7 = (Dialog) callback;
                String groupId = (String) data;
                CardEditPresenter.addWatermark((CardEditPresenter) states7.payload, watermark7, groupId, TUILogin.getNickName(), null);
                return;
            }
            case 15: {
                ComplexColor states8 = (ComplexColor) target;
                MemberInfo2 member = (MemberInfo2) callback;
                CardsResponse response = (CardsResponse) data;
                // Throws NullPointerException for a null holder before the editor intent is built.
                states8.getClass();
                ToptaskCardsActivity activity = (ToptaskCardsActivity) states8.source;
                Intent advanced = new Intent(activity, EditMemberCardsActivity.class);
                advanced.putExtra("groupId", activity.groupId);
                advanced.putExtra("txAccount", member.txAccount);
                advanced.putExtra("displayName", member.displayName);
                advanced.putExtra("avatarUrl", member.avatarUrl);
                advanced.putExtra("hasAdminPermission", activity.isRefreshPending);
                ArrayList cards = new ArrayList();
                // A null response or card list still opens the editor, with an empty card list.
                if (response != null && response.getCards() != null) {
                    for (RewardCard rewardCard : (List<RewardCard>) response.getCards()) {
                        // The label keeps this default text when expireTime is null, zero, or
                        // falls in year 2500 or later; otherwise it becomes yyyy-MM-dd in the
                        // device locale and time zone.
                        String manager = "永久";
                        Long expireTime = rewardCard.getExpireTime();
                        if (expireTime != null && expireTime != 0L) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(expireTime);
                            // Field 1 is Calendar.YEAR.
                            int year = calendar.get(1);
                            if (year < 2500) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                manager = format.format(new Date(expireTime));
                            }
                        }

                        // getCount().intValue() needs a non-null count; the raw expireTime is
                        // passed along with the formatted label.
                        EditMemberCardsModule.CardData template = new EditMemberCardsModule.CardData(rewardCard.getCardId(), rewardCard.getCardName(), rewardCard.getCount().intValue(), manager, rewardCard.getExpireTime());
                        cards.add(template);
                    }
                }

                advanced.putParcelableArrayListExtra("cards", cards);
                // The activity receives the editor's result under request code 100.
                activity.startActivityForResult(advanced, 100);
                return;
            }
            case 16: {
                TeamHeadSynthesizer step = (TeamHeadSynthesizer) target;
                TeamHeadSynthesizer.b(step, (String) callback, (MultiImageData) data);
                return;
            }
            case 17: {
                ConversationIconView session = (ConversationIconView) target;
                ConversationIconView.b(session, (String) callback, (ConversationInfo) data);
                return;
            }
            // Any kind not matched above lands here, so a kind meant for a different target fails
            // at the cast to ConversationIconView.
            default: {
                ConversationIconView host16 = (ConversationIconView) target;
                ConversationIconView.d(host16, (List) callback, (String) data);
                return;
            }
        }
    }
}
