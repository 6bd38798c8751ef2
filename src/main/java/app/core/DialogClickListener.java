/*
 * Handles clicks for several unrelated screens and dialogs, choosing one of thirteen branches
 * (cases 0 to 11 plus default) by the action code. Each branch casts the three generic fields to
 * the types it expects, so a creator must pair each action with matching arguments; a mismatch
 * only fails with ClassCastException when the click happens. Case 0 submits the account deletion
 * request over HTTP, cases 1 to 3, 5 and 6 apply a choice made in a bottom sheet and dismiss it,
 * and case 4 opens the member selector. Cases 7 to 12 only unpack the fields and forward them with
 * the clicked view to static methods of chat and contact classes.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.meldero.maiyou.profile.AccountDeletionActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInDetailActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.meldero.maiyou.workbench.setting.ReportGiftsActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.VideoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.component.imagevideobrowse.ImageVideoBrowseActivity;
import com.tencent.qcloud.tuikit.tuichat.component.imagevideobrowse.ImageVideoBrowseAdapter;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 多个页面与弹窗共用的点击事件
 */
public final class DialogClickListener implements View.OnClickListener {

    /**
     * The meaning of text, payload and target depends on action; for action 0, target is the
     * deletion activity, text the verification code and payload the reason.
     */
    public final Object text;
    public final Object payload;
    public final Object target;
    public final int action;

    public DialogClickListener(Object target, Object text, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.text = text;
        this.payload = payload;
    }

    /**
     * Fixes action 7 and stores the holder in target, the message in payload and the string in
     * text, which is the layout case 7 reads back.
     */
    public DialogClickListener(VideoMessageHolder videoMessageHolder, VideoMessageBean videoMessage, String s) {
        this.action = 7;
        this.target = videoMessageHolder;
        this.payload = videoMessage;
        this.text = s;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                AccountDeletionActivity cancellationActivity = (AccountDeletionActivity) this.target;
                String code = (String) this.text;
                String reason = (String) this.payload;
                // The loading indicator is shown before the request; the result arrives through
                // DeletionCallback with code 3.
                cancellationActivity.showLoading("提交中...");
                // 提交注销申请
                AccountDeletionRepository deletionManager = cancellationActivity.deletionManager;
                DeletionCallback callback = new DeletionCallback(cancellationActivity, 3);
                // Code and reason are wrapped in a DeletionRequest and serialized with the
                // repository's Gson to form the JSON body.
                DeletionRequest deletionRequest = new DeletionRequest(code, reason);
                String json = deletionManager.gson.toJson(deletionRequest);
                StringBuilder builder = new StringBuilder();
                ServiceBundle apiContext = deletionManager.env;
                HttpRequest apiRequest = HttpUtils.postRequest(
                        HttpUtils.concat(builder, (String) apiContext.baseUrl, "/api/v1/auth/request-deletion"),
                        RequestBodies.create(json, MediaTypes.JSON));
                HttpClient client = (HttpClient) apiContext.client;
                // Passing DeletionSubmitResult.class tells ResponseCallback which type to parse
                // the response into, with the label submitDeletionRequest and code 1.
                HttpUtils.newCall(client, client, apiRequest, false)
                        .enqueue(new ResponseCallback(deletionManager, callback, DeletionSubmitResult.class, "submitDeletionRequest", 1));
                break;
            }
            case 1: {
                ClockInRecordsActivity activity = (ClockInRecordsActivity) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.text;
                ClockInRound round = (ClockInRound) this.payload;
                // The sheet is closed first, then the detail screen opens with the activity's
                // groupId and the roundNum of the chosen round.
                dialog.dismiss();
                Intent intent = new Intent(activity, ClockInDetailActivity.class);
                intent.putExtra("groupId", activity.groupId);
                intent.putExtra("roundNum", round.roundNum);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                ReportGiftsActivity activity = (ReportGiftsActivity) this.target;
                EditText editText = (EditText) text;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;

                String giftName = editText.getText().toString().trim();
                // A blank or whitespace-only name shows a toast and leaves the sheet open so the
                // user can correct it.
                if (!giftName.isEmpty()) {
                    activity.gifts.add(giftName);
                    // The name goes at the end, so its position is size minus one after the add:
                    // with 3 gifts the list grows to 4 and position 3 is notified.
                    activity.giftAdapter.notifyItemInserted(activity.gifts.size() - 1);
                    activity.updateConfirmButton();
                    dialog.dismiss();
                } else {
                    ToastUtil.toastShortMessage("请输入礼物名称");
                }
                break;
            }
            case 3: {
                RoundBasicSettingsActivity activity = (RoundBasicSettingsActivity) this.target;
                String selectedSpeedMode = (String) text;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;

                // The field is assigned before refreshSaveButton runs, so that method sees the new
                // mode if it reads the field.
                activity.speedMode = selectedSpeedMode;
                activity.speedModeBar.setContent(selectedSpeedMode);
                activity.hardenTextView(activity.speedModeBar);
                activity.refreshSaveButton();

                dialog.dismiss();
                break;
            }
            case 4: {
                ActivityHolder holder = (ActivityHolder) target;
                String str = (String) text;
                List[] lists = (List[]) payload;

                // Only the first list in the payload array is used, holding the members already
                // chosen; the result comes back under request code 1002.
                Intent intent = new Intent(holder.activity, GroupMemberSelectorActivity.class);
                intent.putExtra("group_id", str);

                // 传递已选成员
                if (!lists[0].isEmpty()) {
                    // The copy into a new ArrayList is needed because putStringArrayListExtra
                    // takes an ArrayList, and the extra is left out entirely when nothing is
                    // selected.
                    intent.putStringArrayListExtra("selected_members", new ArrayList<>(lists[0]));
                }
                holder.activity.startActivityForResult(intent, 1002);
                break;
            }
            case 5: {
                CardEditPresenter presenter = (CardEditPresenter) target;
                BottomSheetDialog dialog = (BottomSheetDialog) text;
                Runnable runnable = (Runnable) payload;
                // After the sheet closes, top task cards are cleared for a group built from the
                // presenter's groupId and a one-element list holding its txAccount.
                dialog.dismiss();
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(presenter.txAccount);

                TxGroup txGroup = new TxGroup(presenter.groupId, arrayList);
                AppContainer.getInstance(presenter.context).workbenchApi
                        .clearTopTaskCards(txGroup, new ClearOrSaveCallback(presenter, 0));
                // The optional runnable runs right after clearTopTaskCards returns, without
                // waiting for ClearOrSaveCallback; a null runnable is skipped.
                if (runnable != null) {
                    runnable.run();
                }
                break;
            }
            case 6: {
                GroupMemberHost groupMemberHost = (GroupMemberHost) this.target;
                List<NamedFlag> list = (List<NamedFlag>) this.text;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.payload;
                // A new OrderedSettings wraps the host's displaySettings; its name list is cleared
                // and refilled in the order of the chosen list, while the map is only written to,
                // so entries for names absent from the new list keep their earlier flags.
                OrderedSettings settings = new OrderedSettings(groupMemberHost.displaySettings);
                ((List) settings.source).clear();
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, len = list.size(); i < len; i++) {
                    NamedFlag statisticSettings = list.get(i);
                    ((List) settings.source).add(statisticSettings.name);
                    ((Map) settings.payload).put(statisticSettings.name, statisticSettings.flag);
                }
                TaskTableAdapter adapter = groupMemberHost.listAdapter;
                // The adapter's filter state is replaced with the new order and flags, then its
                // items are re-sorted, the header rebuilt and the whole list redrawn, since both
                // row order and columns can change.
                adapter.filterState = new ComplexColor(settings.source, 0, settings.payload);
                adapter.validateSortField();
                adapter.validateSortField();
                Collections.sort(adapter.items, new StatisticComparator(adapter));
                adapter.rebuildHeader();
                adapter.notifyDataSetChanged();
                bottomSheetDialog.dismiss();
                break;
            }
            case 7: {
                VideoMessageHolder holder = (VideoMessageHolder) target;
                VideoMessageBean message = (VideoMessageBean) payload;
                String str = (String) text;
                // Cases 7 to 12 only cast the fields and pass them with the clicked view in the
                // argument order each static method takes; the field order differs per case, e.g.
                // case 10 reads the holder from text and the message from payload.
                VideoMessageHolder.n(holder, message, str, view);
                break;
            }
            case 8: {
                ImageVideoBrowseActivity activity = (ImageVideoBrowseActivity) target;
                TUIMessageBean message = (TUIMessageBean) text;
                TUIKitDialog dialog = (TUIKitDialog) payload;
                ImageVideoBrowseActivity.i(activity, message, dialog, view);
                break;
            }
            case 9: {
                ImageVideoBrowseAdapter adapter = (ImageVideoBrowseAdapter) target;
                ImageMessageBean message = (ImageMessageBean) text;
                ImageVideoBrowseAdapter.ViewHolder holder = (ImageVideoBrowseAdapter.ViewHolder) payload;
                ImageVideoBrowseAdapter.f(adapter, message, holder, view);
                break;
            }
            case 10: {
                ImageVideoBrowseAdapter adapter = (ImageVideoBrowseAdapter) target;
                ImageVideoBrowseAdapter.ViewHolder holder = (ImageVideoBrowseAdapter.ViewHolder) text;
                VideoMessageBean message = (VideoMessageBean) payload;
                ImageVideoBrowseAdapter.c(adapter, holder, message, view);
                break;
            }
            case 11: {
                GroupMemberAdapter adapter = (GroupMemberAdapter) target;
                GroupMemberAdapter.GroupMemberViewHodler holder = (GroupMemberAdapter.GroupMemberViewHodler) text;
                GroupMemberInfo info = (GroupMemberInfo) payload;
                GroupMemberAdapter.b(adapter, holder, info, view);
                break;
            }
            // Any action code not matched above, including values over 11 and negative ones, takes
            // this branch.
            default: {
                GroupMemberAdapter adapter = (GroupMemberAdapter) target;
                GroupMemberInfo info = (GroupMemberInfo) text;
                PopupWindow window = (PopupWindow) payload;
                GroupMemberAdapter.c(adapter, info, window, view);
            }
        }
    }
}
