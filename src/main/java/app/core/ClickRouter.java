/*
 * Routes a click to one of many actions chosen by actionId, applied to the target object given at
 * construction, so one listener class serves many different buttons. Each branch casts target to
 * the type its id expects; a mismatch throws ClassCastException. The two member-picker branches
 * collect preselected user ids and start the selector with request code 1001. The two bottom-sheet
 * branches build a dialog and attach further listener objects to its buttons.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.chat.CommonGroupListActivity;
import com.meldero.maiyou.login.LanguageSelectActivity;
import com.meldero.maiyou.login.ThemeSelectActivity;
import com.meldero.maiyou.profile.ChatSettingsActivity;
import com.meldero.maiyou.profile.OfficialWebViewActivity;
import com.meldero.maiyou.profile.ThirdPartySDKListActivity;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.PersonalWorkbenchFragment;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.toptask.EditMemberCardsActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardLogsActivity;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ImageSelectActivity;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.timcommon.component.swipe.SwipeLayout;
import com.tencent.qcloud.tuikit.tuichat.component.camera.view.CameraView;
import com.tencent.qcloud.tuikit.tuichat.component.pinned.GroupPinnedView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupApplyManagerLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Ids 0 to 23 have their own branch; any other value, negative ones included, goes to the
     * default branch.
     */
    public final int actionId;
    /**
     * Its runtime type must match what the actionId branch casts to; only case 12 checks it for
     * null.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // Ids 0, 1, 3, 4, 5 and 13 close their screen with finish; id 2 goes through
            // onBackPressed instead.
            case 0:
                ((CommonGroupListActivity) this.target).finish();
                return;
            case 1:
                ((LanguageSelectActivity) this.target).finish();
                return;
            case 2:
                ((ThemeSelectActivity) this.target).onBackPressed();
                return;
            case 3:
                ((ChatSettingsActivity) this.target).finish();
                return;
            case 4:
                ((OfficialWebViewActivity) this.target).finish();
                return;
            case 5:
                ((ThirdPartySDKListActivity) this.target).finish();
                return;
            case 6:
                // In this branch the adapter's owner is the activity and its extraCount is used as
                // the slot index.
                MemberListAdapter memberListAdapter = (MemberListAdapter) this.target;
                FixedScheduleSettingsActivity activity = (FixedScheduleSettingsActivity) memberListAdapter.owner;
                // The slot index is recorded on the activity before the picker starts.
                activity.pendingSlotIndex = memberListAdapter.extraCount;
                ArrayList<String> arrayList = new ArrayList<>();
                for (SlotMember slotMember : (List<SlotMember>) ((TimeSlot) activity.currentSlots.get(activity.pendingSlotIndex)).members) {
                    // Fixed members, "[[mock]]" placeholders and ids missing from memberInfoMap
                    // are left out of the preselection.
                    if (!slotMember.fixed && !slotMember.userId.startsWith("[[mock]]") && activity.memberInfoMap.containsKey(slotMember.userId)) {
                        arrayList.add(slotMember.userId);
                    }
                }
                // The picker receives the group id and the preselected ids; its result returns to
                // the activity under request code 1001.
                Intent intent = new Intent(activity, GroupMemberSelectorActivity.class);
                intent.putExtra("group_id", activity.groupId);
                intent.putStringArrayListExtra("selected_members", arrayList);
                activity.startActivityForResult(intent, 1001);
                return;
            case 7:
                PersonalWorkbenchFragment personalWorkbenchFragment = (PersonalWorkbenchFragment) this.target;
                // The layout is saved only when leaving edit mode, and before the flag flips,
                // while the edited state is still current.
                if (personalWorkbenchFragment.editMode) {
                    personalWorkbenchFragment.saveLayout();
                }
                boolean z = !personalWorkbenchFragment.editMode;
                personalWorkbenchFragment.editMode = z;
                // The adapter's expanded state follows the new mode, and a full data-set change
                // redraws every item.
                personalWorkbenchFragment.visibleAdapter.setExpanded(z);
                personalWorkbenchFragment.visibleAdapter.notifyDataSetChanged();
                personalWorkbenchFragment.updateEditState();
                return;
            case 8:
                ((AlertDialog) this.target).dismiss();
                return;
            case 9:
                MemberListAdapter memberListAdapter2 = (MemberListAdapter) this.target;
                HostScheduleSettingsActivity activity2 = (HostScheduleSettingsActivity) memberListAdapter2.owner;
                activity2.pendingSlotIndex = memberListAdapter2.extraCount;
                ArrayList<String> arrayList2 = new ArrayList<>();
                // Unlike case 6, fixed members are not excluded here; only placeholder ids and ids
                // missing from memberCache are dropped.
                for (SlotMember slotMember : (List<SlotMember>) ((HostEntry) activity2.editingSlots.get(activity2.pendingSlotIndex)).members) {
                    if (!slotMember.userId.startsWith("[[mock]]") && activity2.memberCache.containsKey(slotMember.userId)) {
                        arrayList2.add(slotMember.userId);
                    }
                }
                Intent intent2 = new Intent(activity2, GroupMemberSelectorActivity.class);
                intent2.putExtra("group_id", activity2.groupId);
                intent2.putStringArrayListExtra("selected_members", arrayList2);
                activity2.startActivityForResult(intent2, 1001);
                return;
            case 10:
                HostScheduleSettingsActivity hostScheduleSettingsActivity = (HostScheduleSettingsActivity) ((MultiTypeAdapter) this.target).host;
                // Builds a bottom sheet for adding a time slot, with hour pickers and close,
                // cancel and confirm buttons.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(hostScheduleSettingsActivity);
                View inflate = LayoutInflater.from(hostScheduleSettingsActivity).inflate(LayoutIds.dialog_add_time_slot, null);
                bottomSheetDialog.setContentView(inflate);
                // Styling is skipped when the dialog has no window. Navigation bar color -1 is
                // opaque white as an ARGB int.
                if (bottomSheetDialog.getWindow() != null) {
                    bottomSheetDialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                    bottomSheetDialog.getWindow().setNavigationBarColor(-1);
                }
                final NumberPicker numberPicker = (NumberPicker) inflate.findViewById(ViewIds.start_hour_picker);
                final NumberPicker numberPicker2 = (NumberPicker) inflate.findViewById(ViewIds.end_hour_picker);
                ImageView imageView = (ImageView) inflate.findViewById(ViewIds.close_btn);
                TextView textView = (TextView) inflate.findViewById(ViewIds.cancel_btn);
                TextView textView2 = (TextView) inflate.findViewById(ViewIds.confirm_btn);
                // Start hours run 0 to 23 and end hours 1 to 24, and the defaults 0 and 1 describe
                // a one-hour slot; both wheels wrap around.
                numberPicker.setMinValue(0);
                numberPicker.setMaxValue(23);
                numberPicker.setValue(0);
                numberPicker.setWrapSelectorWheel(true);
                numberPicker2.setMinValue(1);
                numberPicker2.setMaxValue(24);
                numberPicker2.setValue(1);
                numberPicker2.setWrapSelectorWheel(true);
                // Changes to the start picker go to a HourRangeListener that holds the end picker.
                numberPicker.setOnValueChangedListener(new HourRangeListener(numberPicker2, 0));
                imageView.setOnClickListener(new DialogDismissListener2(bottomSheetDialog, 10));
                textView.setOnClickListener(new DialogDismissListener2(bottomSheetDialog, 11));
                // Confirm gets the activity, both pickers and the dialog; each listener also gets
                // its own integer id (10, 11 and 3).
                textView2.setOnClickListener(new DialogClickListener2(hostScheduleSettingsActivity, numberPicker, numberPicker2, bottomSheetDialog, 3));
                bottomSheetDialog.show();
                return;
            case 11:
                EditMemberCardsActivity editMemberCardsActivity = (EditMemberCardsActivity) this.target;
                // With unsaved changes a confirmation dialog is shown; otherwise the screen closes
                // at once.
                if (editMemberCardsActivity.pageController.hasUnsavedChanges()) {
                    editMemberCardsActivity.showExitConfirmDialog();
                } else {
                    editMemberCardsActivity.finish();
                }
                return;
            case 12:
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 13:
                ((ToptaskCardLogsActivity) this.target).finish();
                return;
            case 14:
                GroupMemberHost host = (GroupMemberHost) this.target;
                // With no filter keys, the click does nothing.
                if (!host.filterKeys.isEmpty()) {
                    BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(host.context);
                    View inflate2 = LayoutInflater.from(host.context).inflate(LayoutIds.dialog_toptask_card_filter_bottom, null);
                    bottomSheetDialog2.setContentView(inflate2);
                    if (bottomSheetDialog2.getWindow() != null) {
                        bottomSheetDialog2.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                    }
                    RecyclerView recyclerView = (RecyclerView) inflate2.findViewById(ViewIds.filter_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(host.context));
                    // Every string in the ComplexColor's source must map to a Boolean in its
                    // payload map, because booleanValue is called on each lookup result.
                    ComplexColor complexColor = new ComplexColor(host.filterKeys);
                    final ArrayList arrayList3 = new ArrayList();
                    for (String str : (List<String>) complexColor.source) {
                        arrayList3.add(new NamedFlag(str, ((Boolean) ((Map) complexColor.payload).get(str)).booleanValue()));
                    }
                    // The same list object goes to the adapter, the ItemMoveCallback and the
                    // confirm listener, so all three see the same items in the same order.
                    final MultiTypeAdapter2 multiTypeAdapter2 = new MultiTypeAdapter2(arrayList3, 3);
                    recyclerView.setAdapter(multiTypeAdapter2);
                    new ItemTouchHelper(new ItemMoveCallback(host, arrayList3, multiTypeAdapter2, 1)).attachToRecyclerView(recyclerView);
                    inflate2.findViewById(ViewIds.btn_cancel).setOnClickListener(new DialogDismissListener3(bottomSheetDialog2, 11));
                    inflate2.findViewById(ViewIds.btn_confirm).setOnClickListener(new DialogClickListener(host, arrayList3, bottomSheetDialog2, 6));
                    bottomSheetDialog2.show();
                    return;
                }
                return;
            case 15:
                ((TaskTableAdapter) this.target).toggleSort("__TOTAL__");
                return;
            case 16:
                // Ids 16 to 23 and the default pass the target and the clicked view to a static
                // method on the target's own class.
                BottomSelectSheet.b((BottomSelectSheet) this.target, view);
                return;
            case 17:
                ImageSelectActivity.h((ImageSelectActivity) this.target, view);
                return;
            case 18:
                TUIKitDialog.d((TUIKitDialog) this.target, view);
                return;
            case 19:
                SwipeLayout.b((SwipeLayout) this.target, view);
                return;
            case 20:
                CameraView.g((CameraView) this.target, view);
                return;
            case 21:
                GroupPinnedView.d((GroupPinnedView) this.target, view);
                return;
            case 22:
                GroupPinnedView.PinnedMessageListPopWindow.c((GroupPinnedView.PinnedMessageListPopWindow) this.target, view);
                return;
            case 23:
                GroupApplyManagerLayout.b((GroupApplyManagerLayout) this.target, view);
                return;
            default:
                TUIFoldedConversationFragment.N((TUIFoldedConversationFragment) this.target, view);
                return;
        }
    }

    /**
     * The arguments come in the order target, then id, the reverse of the field declarations.
     */
    public ClickRouter(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }
}
