/*
 * One click listener class serves many screens. The kind chosen at construction selects a branch,
 * and the target and argument objects are cast to the types that branch expects. Kinds 0 to 7 run
 * app logic inline: dismissing dialogs, reporting a chosen card name, confirming and clearing a
 * group's pinned top-task cards, requesting a member's top-task detail, or toggling table sorting.
 * Kinds 8 and above forward the click, with its target, argument and view, to static handlers on
 * chat, face-list and contact widgets. Pairing a kind with target or argument objects of the wrong
 * type fails with a ClassCastException when the view is clicked.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meldero.maiyou.workbench.toptask.EditMemberCardsActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuikit.timcommon.bean.ChatFace;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.UserBean;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ImageSelectActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuoteMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReplyMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CallingMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ChatbotMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FileMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MergeMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.QuoteMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ReplyMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.SoundMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TipsMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.VideoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceListAdapter;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupApplyInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactAdapter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupApplyAdapter;

import java.util.Map;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Branch selector; any value not matched by a case, including negative ones, falls into the
     * group-apply branch.
     */
    public final int kind;
    /**
     * Object the branch acts on, such as an activity, adapter, presenter or view holder.
     */
    public final Object target;
    /**
     * Per-click data for the branch, such as a dialog, a card name, a callback, a member, a sort
     * key or a message bean.
     */
    public final Object argument;

    public ClickHandler2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object obj = argument;
        Object obj2 = target;

        switch (i) {
            case 0:
                ActivityHolder ch = (ActivityHolder) obj2;
                Dialog dlg = (Dialog) obj;
                // The holder's pending action and data are dropped before the dialog closes.
                ch.pendingAction = null;
                ch.pendingData = null;
                dlg.dismiss();
                return;
            case 1:
                SelectionListAdapter ap = (SelectionListAdapter) obj2;
                String name = (String) obj;
                // The adapter's callback may be unset, and then the chosen name is silently
                // dropped.
                GroupMemberActionHandler controller = (GroupMemberActionHandler) ap.callback;
                if (controller != null) {
                    controller.onCardNameChosen(name);
                    return;
                }
                return;
            case 2:
                EditMemberCardsActivity act = (EditMemberCardsActivity) obj2;
                BottomSheetDialog bsd = (BottomSheetDialog) obj;
                int n = EditMemberCardsActivity.DEFAULT_VALUE;
                // The sheet is dismissed before the activity finishes, so the dialog closes while
                // its window is still valid.
                bsd.dismiss();
                act.finish();
                return;
            case 3:
                CardEditPresenter presenter = (CardEditPresenter) obj2;
                Runnable callback = (Runnable) obj;
                Context ctx = presenter.context;
                // A new confirmation sheet is inflated on every click; nothing is reused between
                // clicks.
                BottomSheetDialog dialog = new BottomSheetDialog(ctx);
                View confirmView = LayoutInflater.from(ctx).inflate(LayoutIds.dialog_confirm_bottom, null);
                dialog.setContentView(confirmView);
                
                Window window = dialog.getWindow();
                // getWindow can return null, so the transparent background is applied to the
                // design bottom-sheet container only when a window exists, leaving just the
                // inflated layout's own background visible.
                if (window != null) {
                    View parent = window.findViewById(DesignIdRes.design_bottom_sheet);
                    parent.setBackgroundResource(android.R.color.transparent);
                }
                
                TextView titleView = (TextView) confirmView.findViewById(ViewIds.dialog_title);
                TextView msgView = (TextView) confirmView.findViewById(ViewIds.dialog_message);
                View cancelBtn = confirmView.findViewById(ViewIds.cancel_btn);
                View okBtn = confirmView.findViewById(ViewIds.confirm_btn);
                
                titleView.setText("确认清空");
                // The message embeds the presenter's displayName, so the confirmation names the
                // member whose cards will be cleared.
                msgView.setText("确定要清空 " + presenter.displayName + " 的所有置顶卡吗？");
                // Cancel only dismisses the sheet. Confirm passes the presenter, the dialog and
                // the caller's Runnable to DialogClickListener kind 5.
                cancelBtn.setOnClickListener(new DialogDismissListener3(dialog, 5));
                okBtn.setOnClickListener(new DialogClickListener(presenter, dialog, callback, 5));
                dialog.show();
                return;
            // Behaves exactly like kind 1: the card name goes to the adapter's callback if one is
            // set.
            case 4:
                SelectionListAdapter ap2 = (SelectionListAdapter) obj2;
                String cardName = (String) obj;
                GroupMemberActionHandler handler = (GroupMemberActionHandler) ap2.callback;
                if (handler != null) {
                    handler.onCardNameChosen(cardName);
                    return;
                }
                return;
            case 5:
                ToptaskCardsActivity actv = (ToptaskCardsActivity) obj2;
                BottomSheetDialog dlgv = (BottomSheetDialog) obj;
                int nv = ToptaskCardsActivity.DEFAULT_VALUE;
                dlgv.dismiss();
                // The group key is built from the activity's groupId with a null second part, and
                // PermissionCallback mode 1 receives the result of the clear request.
                TxGroup txGroup = new TxGroup(actv.groupId, null);
                AppContainer.from(actv).workbenchApi.clearTopTaskCards(txGroup, new PermissionCallback(actv, 1));
                return;
            case 6:
                TaskTableAdapter tta = (TaskTableAdapter) obj2;
                MemberInfo2 memberInfo = (MemberInfo2) obj;
                // Each link in the chain, first the sorter holder and then its session's callback,
                // may be null; a missing link ends the click without sending a request.
                ReferenceHolder holder = tta.firstColumnSorter;
                if (holder != null) {
                    ToptaskCardsController cardsController = holder.session.callback;
                    if (cardsController != null) {
                        int tv = ToptaskCardsActivity.DEFAULT_VALUE;
                        ToptaskCardsActivity thisActv = cardsController.activity;
                        thisActv.getClass();
                        WorkbenchApi service = AppContainer.from(thisActv).workbenchApi;
                        String accId = thisActv.groupId;
                        String txAcc = memberInfo.txAccount;
                        ComplexColor complex = new ComplexColor(thisActv, 3, memberInfo);
                        
                        ServiceBundle bundles = service.env;
                        // Both query values go through encodeParam before being joined, and the
                        // finished path is appended to the base URL held in the tertiary slot of
                        // the service environment.
                        String path = "/api/v1/workbench/group/member-toptask-detail?groupId=" + service.encodeParam(accId) + "&txAccount=" + service.encodeParam(txAcc);
                        StringBuilder sbUrl = new StringBuilder();
                        sbUrl.append((String) bundles.tertiary);
                        sbUrl.append(path);
                        
                        // The request is enqueued, so the click returns at once. WorkbenchCallback
                        // kind 20 takes the result together with ComplexColor kind 3, which holds
                        // the activity and the tapped member.
                        HttpRequest req = HttpUtils.buildRequest(sbUrl.toString());
                        HttpClient primary = (HttpClient) bundles.secondary;
                        HttpUtils.newCall(primary, primary, req, false).enqueue(new WorkbenchCallback(service, complex, 20));
                        return;
                    }
                    return;
                }
                return;
            case 7:
                TaskTableAdapter adapter = (TaskTableAdapter) obj2;
                String ts = (String) obj;
                // The tapped column's key is passed on unchanged; any change to the sort order is
                // left to the adapter.
                adapter.toggleSort(ts);
                return;
            case 8:
                ImageSelectActivity.ImageGridAdapter gr = (ImageSelectActivity.ImageGridAdapter) obj2;
                ImageSelectActivity.ImageBean imgBean = (ImageSelectActivity.ImageBean) obj;
                // From here on, each branch only casts the target and argument and passes them,
                // with the clicked view, to a static handler on the widget class.
                ImageSelectActivity.ImageGridAdapter.b(gr, imgBean, view);
                return;
            case 9:
                InputView.h((InputView) obj2, (TUIMessageBean) obj, view);
                return;
            case 10:
                CallingMessageHolder.q((CallingMessageHolder) obj2, (TUIMessageBean) obj, view);
                return;
            case 11:
                ChatbotMessageHolder h11 = (ChatbotMessageHolder) obj2;
                TUIMessageBean data11 = (TUIMessageBean) obj;
                ChatbotMessageHolder.n(h11, data11, view);
                return;
            case 12:
                // Kind 12 passes the generic message bean to the file holder, while kind 13 passes
                // the file-specific bean to a different handler.
                FileMessageHolder.r((FileMessageHolder) obj2, (TUIMessageBean) obj, view);
                return;
            case 13:
                FileMessageHolder fh = (FileMessageHolder) obj2;
                FileMessageBean fdata = (FileMessageBean) obj;
                FileMessageHolder.o(fh, fdata, view);
                return;
            case 14:
                MergeMessageHolder.n((MergeMessageHolder) obj2, (MergeMessageBean) obj, view);
                return;
            case 15:
                MergeMessageHolder.p((MergeMessageHolder) obj2, (TUIMessageBean) obj, view);
                return;
            case 16:
                QuoteMessageHolder.s((QuoteMessageHolder) obj2, (QuoteMessageBean) obj, view);
                return;
            case 17:
                QuoteMessageHolder qh17 = (QuoteMessageHolder) obj2;
                TUIMessageBean qdata17 = (TUIMessageBean) obj;
                QuoteMessageHolder.r(qh17, qdata17, view);
                return;
            case 18:
                ReplyMessageHolder.n((ReplyMessageHolder) obj2, (TUIMessageBean) obj, view);
                return;
            case 19:
                ReplyMessageHolder.q((ReplyMessageHolder) obj2, (ReplyMessageBean) obj, view);
                return;
            case 20:
                SoundMessageHolder.n((SoundMessageHolder) obj2, (SoundMessageBean) obj, view);
                return;
            case 21:
                TextMessageHolder.p((TextMessageHolder) obj2, (TUIMessageBean) obj, view);
                return;
            case 22:
                TipsMessageHolder ti22 = (TipsMessageHolder) obj2;
                Map.Entry variant22 = (Map.Entry) obj;
                // Tips holder kinds 22 to 25 differ by argument: a map entry, a pair, a message
                // bean or a user.
                TipsMessageHolder.e(ti22, variant22, view);
                return;
            case 23:
                TipsMessageHolder.c((TipsMessageHolder) obj2, (Pair) obj, view);
                return;
            case 24:
                TipsMessageHolder.d((TipsMessageHolder) obj2, (TUIMessageBean) obj, view);
                return;
            case 25:
                TipsMessageHolder.b((TipsMessageHolder) obj2, (UserBean) obj, view);
                return;
            case 26:
                VideoMessageHolder.p((VideoMessageHolder) obj2, (VideoMessageBean) obj, view);
                return;
            case 27:
                FaceListAdapter.b((FaceListAdapter) obj2, (ChatFace) obj, view);
                return;
            case 28:
                ContactAdapter.b((ContactAdapter) obj2, (ContactAdapter.ViewHolder) obj, view);
                return;
            // Every kind without its own case ends up here.
            default:
                GroupApplyAdapter.c((GroupApplyAdapter) obj2, (GroupApplyInfo) obj, view);
                return;
        }
    }
}
