/*
 * Reacts to a choice in a menu dialog on the top-task cards screen. The menu is dismissed first.
 * Position 0 builds and shows a full-screen batch dialog whose rows open pickers and whose confirm
 * button receives every choice. Position 1 shows a bottom sheet asking to clear everyone's cards,
 * and its confirm button is handled by the activity. Any other position only closes the menu.
 */
package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.util.ScreenshotProtectionManager;

import java.util.ArrayList;
import java.util.List;

/* Handles the toptask card menu: batch send cards or clear all of them. */
public final class ToptaskMenuClickListener implements AdapterView.OnItemClickListener {
    public final ToptaskCardsActivity activity;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ToptaskCardsActivity toptaskCardsActivity = this.activity;
        int unused = ToptaskCardsActivity.DEFAULT_VALUE;
        toptaskCardsActivity.getClass();
        // Dismissed before branching, so the menu closes even for positions that open nothing.
        this.dialog.dismiss();
        if (position == 0) {
            ActivityHolder helper = toptaskCardsActivity.memberSelector;
            String targetId = toptaskCardsActivity.groupId;
            ToptaskCardsActivity host = helper.activity;
            // Uses the helper's activity as context, with a full-screen light theme that has no
            // action bar.
            Dialog batchDialog = new Dialog(host, android.R.style.Theme_Material_Light_NoActionBar);
            View content = host.getLayoutInflater().inflate(LayoutIds.dialog_batch_add_toptask_cards, null);
            batchDialog.setContentView(content);
            if (batchDialog.getWindow() != null) {
                // Both bars take the page background colour, which suits the light-bar flags set
                // below.
                batchDialog.getWindow().setStatusBarColor(host.getResources().getColor(ColorIds.workbench_page_bg));
                batchDialog.getWindow().setNavigationBarColor(host.getResources().getColor(ColorIds.workbench_page_bg));
                // dark icons on the light status and navigation bars
                batchDialog.getWindow().getDecorView().setSystemUiVisibility(8208);
            }
            // The privacy refresh runs only for a non-empty group id and a present window, and its
            // callback receives the helper, the dialog and the id.
            if (targetId != null && !targetId.isEmpty() && batchDialog.getWindow() != null) {
                ScreenshotProtectionManager.getInstance().refreshPrivacySetting(targetId,
                        new PrivacySettingCallback(helper, batchDialog, targetId));
            }
            ImageView backButton = content.findViewById(ViewIds.back_btn);
            TextView confirmButton = content.findViewById(ViewIds.confirm_btn);
            TextView titleView = content.findViewById(ViewIds.dialog_title);
            if (titleView == null) {
                // fall back to the first text view in the title bar
                ViewGroup titleBar = content.findViewById(ViewIds.title_bar);
                if (titleBar != null) {
                    for (int i = 0; i < titleBar.getChildCount(); i++) {
                        View child = titleBar.getChildAt(i);
                        if (child instanceof TextView) {
                            titleView = (TextView) child;
                            break;
                        }
                    }
                }
            }
            if (titleView != null) {
                // The fixed title replaces whatever text the layout defines.
                titleView.setText("批量发置顶卡");
            }
            LineControllerView cardNameBar = content.findViewById(ViewIds.card_name_bar);
            LineControllerView quantityBar = content.findViewById(ViewIds.quantity_bar);
            LineControllerView expirationBar = content.findViewById(ViewIds.expiration_bar);
            LineControllerView memberBar = content.findViewById(ViewIds.member_selector_bar);
            // Row backgrounds are cleared and each row gets its starting text before the helper
            // refreshes it.
            cardNameBar.setBackground(null);
            quantityBar.setBackground(null);
            expirationBar.setBackground(null);
            memberBar.setBackground(null);
            cardNameBar.setContent("请选择");
            quantityBar.setContent("1张");
            expirationBar.setContent("无期限");
            memberBar.setContent("请选择");
            helper.refreshItem(cardNameBar);
            helper.refreshItem(quantityBar);
            helper.refreshItem(expirationBar);
            helper.refreshItem(memberBar);
            // Single-element arrays act as mutable holders: the pickers write into them and the
            // confirm listener reads the same arrays, so every choice reaches confirm. The
            // defaults are no members, no card, quantity 1 and no expiration.
            List[] selectedMembers = {new ArrayList<>()};
            helper.memberSelectItem = memberBar;
            // Also stored on the helper, so the helper shares the same member row and holder.
            helper.selectedMembers = selectedMembers;
            String[] selectedCard = {null};
            Integer[] quantity = {1};
            Integer[] expiration = {null};
            List[] cardOptions = {new ArrayList<>()};
            // The same cardOptions list goes to the card-name fetch callback and to the card
            // picker, so the picker works on whatever that list holds when it is clicked.
            AppContainer.from(host).workbenchApi.getTopTaskCardNames(targetId, new ComplexColor(helper, 1, cardOptions));
            cardNameBar.setOnClickListener(new OptionPickListener(helper, cardOptions, cardNameBar, selectedCard, 5));
            quantityBar.setOnClickListener(new NumberPickListener(helper, quantity, quantityBar));
            // The two NumberPickListener constructors are told apart by argument order: quantity
            // passes the holder before the row, and expiration passes the row before the holder.
            expirationBar.setOnClickListener(new NumberPickListener(helper, expirationBar, expiration));
            memberBar.setOnClickListener(new MemberPickListener(helper, targetId, selectedMembers, 4));
            backButton.setOnClickListener(new ClickHandler2(helper, 0, batchDialog));
            // The dismiss listener is attached whatever way the dialog is later closed.
            batchDialog.setOnDismissListener(new HelperDismissListener(helper));
            confirmButton.setOnClickListener(new BatchConfirmListener(helper, selectedMembers, selectedCard, quantity,
                    targetId, expiration, batchDialog, 1));
            batchDialog.show();
        } else {
            // Only positions 0 and 1 are handled.
            if (position != 1) {
                return;
            }
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(toptaskCardsActivity);
            View content = LayoutInflater.from(toptaskCardsActivity).inflate(LayoutIds.dialog_confirm_bottom, (ViewGroup) null);
            bottomSheetDialog.setContentView(content);
            if (bottomSheetDialog.getWindow() != null) {
                // Makes the sheet's design container transparent so that only the inflated
                // layout's own background shows.
                bottomSheetDialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            }
            TextView titleView = (TextView) content.findViewById(ViewIds.dialog_title);
            TextView messageView = (TextView) content.findViewById(ViewIds.dialog_message);
            View cancelButton = content.findViewById(ViewIds.cancel_btn);
            View confirmButton = content.findViewById(ViewIds.confirm_btn);
            titleView.setText("确认清空");
            messageView.setText("确定要清空所有人的置顶卡吗？");
            cancelButton.setOnClickListener(new DialogDismissListener2(bottomSheetDialog, 10));
            // Confirm goes to the activity through ClickHandler2 with mode 5, together with the
            // sheet.
            confirmButton.setOnClickListener(new ClickHandler2(toptaskCardsActivity, 5, bottomSheetDialog));
            bottomSheetDialog.show();
        }
    }

    public ToptaskMenuClickListener(ToptaskCardsActivity toptaskCardsActivity, Dialog dialog) {
        this.activity = toptaskCardsActivity;
        this.dialog = dialog;
    }
}
