/*
 * A single click listener whose action code picks one of eight behaviours, using four untyped
 * constructor arguments that each case casts to the types it needs. The branches record policy
 * consent, check a start/end time pick, reset a range slider to the whole day, and add an hour
 * slot. They also add a card-count rule, open a card-selection list dialog from one of two hosts,
 * and open a number-stepper bottom sheet for a card count. Most branches validate input first and
 * report problems with a short toast, leaving state unchanged.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.NotificationSettingsActivity;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.RangeSliderView;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;
import com.meldero.maiyou.workbench.setting.ConstraintRulesActivity;
import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 6 are handled explicitly, and every other value
     * falls to the default stepper branch.
     */
    public final int action;
    /**
     * Argument slots whose types depend on action; a mismatched object throws ClassCastException
     * when clicked, not when built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DialogClickListener2(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            // first is the MainActivity, second the dialog, third a map from policy name to
            // ContactEntry, and fourth the PolicyConsentManager.
            case 0: {
                final MainActivity activity = (MainActivity) this.first;
                final Dialog dialog = (AlertDialog) this.second;
                final Map map = (Map) this.third;
                final PolicyConsentManager manager = (PolicyConsentManager) this.fourth;
                WeakReference reference = MainActivity.currentActivity;
                // The dialog is dismissed before the per-policy work, so it closes even if saving
                // or uploading is slow.
                dialog.dismiss();
                String userId = BaseSdkManager.getUserId(activity);
                // Each policy is saved and then uploaded with the user id and the version taken
                // from its ContactEntry; a new BatchEvent carrying the activity, name and version
                // is passed to each upload.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String policyName = (String) entry.getKey();
                    String version = ((ContactEntry) entry.getValue()).getVersion();
                    manager.saveConsent(policyName, version);
                    manager.uploadConsent(policyName, version, userId, new BatchEvent(activity, policyName, version, 23));
                }
                ToastUtil.toastShortMessage("\u611f\u8c22\u60a8\u7684\u540c\u610f");
                // Posting to the decor view runs MainActivityTask on the UI thread after this
                // click handler returns.
                activity.getWindow().getDecorView().post(new MainActivityTask(activity, 2));
                return;
            }
            case 1: {
                // first is a RangeState: mode 0 means the end time is being picked, and any other
                // mode means the start time. The second picker gives the hour and the third picker
                // gives the minute.
                final Object pickerState = this.first;
                final NumberPicker startPicker = (NumberPicker) this.second;
                final NumberPicker endPicker = (NumberPicker) this.third;
                final AppCompatDialog dialog = (BottomSheetDialog) this.fourth;
                int key = NotificationSettingsActivity.DEFAULT_CODE;
                int startHour = startPicker.getValue();
                int startMinute = endPicker.getValue();
                RangeState rangeState = (RangeState) pickerState;
                int mode = rangeState.mode;
                NotificationSettingsActivity activity = rangeState.activity;
                switch (mode) {
                    case 0: {
                        // Times are compared as minutes since midnight. The new end must be
                        // strictly later than the current start: with a start of 22:30 (1350),
                        // picking 22:30 is equal and is rejected with a toast.
                        int startTotal = startHour * 60 + startMinute;
                        int endTotal = activity.startHour * 60 + activity.startMinute;
                        if (startTotal <= endTotal) {
                            Toast.makeText(activity, "\u7ed3\u675f\u65f6\u95f4\u5fc5\u987b\u665a\u4e8e\u5f00\u59cb\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                        } else {
                            activity.endHour = startHour;
                            activity.endMinute = startMinute;
                            activity.updateTimeTexts();
                            activity.applyDoNotDisturb(true, true);
                        }
                        break;
                    }
                    default: {
                        // The new start must be strictly earlier than the current end; a valid
                        // pick updates the fields, the texts and applyDoNotDisturb.
                        int startTotal = startHour * 60 + startMinute;
                        int endTotal = activity.endHour * 60 + activity.endMinute;
                        if (startTotal >= endTotal) {
                            Toast.makeText(activity, "\u5f00\u59cb\u65f6\u95f4\u5fc5\u987b\u65e9\u4e8e\u7ed3\u675f\u65f6\u95f4", Toast.LENGTH_SHORT).show();
                        } else {
                            activity.startHour = startHour;
                            activity.startMinute = startMinute;
                            activity.updateTimeTexts();
                            activity.applyDoNotDisturb(true, true);
                        }
                        break;
                    }
                }
                // Runs after the inner switch, so the dialog closes whether the pick was accepted
                // or rejected.
                dialog.dismiss();
                return;
            }
            case 2: {
                // The one-element int arrays act as shared mutable holders, so the caller sees the
                // reset values of 0 and 24.
                int[] startHandler = (int[]) this.first;
                int[] currentControlBottomHeightHandler = (int[]) this.second;
                RangeSliderView rangeSlider = (RangeSliderView) this.third;
                TextView rangeText = (TextView) this.fourth;
                int key = ClockInRecordsActivity.DEFAULT_VALUE;
                startHandler[0] = 0;
                currentControlBottomHeightHandler[0] = 24;
                RangeSliderView slider = rangeSlider;
                slider.startValue = 0;
                slider.endValue = 24;
                // invalidate forces the slider to redraw with its new range, and the label is set
                // to match.
                slider.invalidate();
                rangeText.setText("0:00 - 24:00");
                return;
            }
            case 3: {
                final HostScheduleSettingsActivity activity = (HostScheduleSettingsActivity) this.first;
                final NumberPicker startPicker = (NumberPicker) this.second;
                final NumberPicker endPicker = (NumberPicker) this.third;
                final AppCompatDialog dialog = (BottomSheetDialog) this.fourth;
                int key = HostScheduleSettingsActivity.DEFAULT_VALUE;
                // Only whole hours are picked. End must be greater than start, and the slot must
                // not overlap an existing one according to hasTimeOverlap.
                int startHour = startPicker.getValue();
                int endHour = endPicker.getValue();
                if (endHour <= startHour) {
                    ToastUtil.toastShortMessage("\u7ec8\u6b62\u65f6\u95f4\u5fc5\u987b\u5927\u4e8e\u8d77\u59cb\u65f6\u95f4");
                } else if (activity.hasTimeOverlap(startHour, endHour, -1)) {
                    ToastUtil.toastShortMessage("\u65f6\u95f4\u6bb5\u4e0e\u73b0\u6709\u4e3b\u6301\u6863\u91cd\u53e0");
                } else {
                    // For example, start 9 and end 12 give the label 9:00-12:00, stored with an
                    // empty card list.
                    String formattedTime = String.format("%d:00-%d:00", startHour, endHour);
                    ArrayList cards = new ArrayList();
                    HostEntry hostEntry = new HostEntry(formattedTime, cards);
                    activity.editingSlots.add(hostEntry);
                    ArrayList list = activity.editingSlots;
                    SortComparator comparator = new SortComparator(6);
                    // The list is re-sorted after each add, so slots stay ordered by
                    // SortComparator mode 6 no matter when they were added.
                    list.sort(comparator);
                    RecyclerView.Adapter adapter = activity.slotAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtil.toastShortMessage(String.format("\u5df2\u589e\u52a0\u4e3b\u6301\u6863 %d:00~%d:00", startHour, endHour));
                    // The dialog closes only on success, so after a rejection the user can correct
                    // the pickers.
                    dialog.dismiss();
                }
                return;
            }
            case 4: {
                final ConstraintRulesActivity activity = (ConstraintRulesActivity) this.first;
                final EditText cardNameEdit = (EditText) this.second;
                final EditText countEdit = (EditText) this.third;
                final AppCompatDialog dialog = (BottomSheetDialog) this.fourth;
                int key = ConstraintRulesActivity.DEFAULT_VALUE;
                // The card name is required. The count must parse as an int; otherwise a toast is
                // shown and the dialog stays open.
                String rawCardName = cardNameEdit.getText().toString().trim();
                String countStr = countEdit.getText().toString().trim();
                if (TextUtils.isEmpty(rawCardName)) {
                    ToastUtil.toastShortMessage("\u8bf7\u8f93\u5165\u7f6e\u9876\u5361\u540d\u79f0");
                } else {
                    int count;
                    try {
                        count = Integer.parseInt(countStr);
                    } catch (NumberFormatException e) {
                        ToastUtil.toastShortMessage("\u8bf7\u8f93\u5165\u6709\u6548\u7684\u6570\u91cf\u9650\u5236");
                        return;
                    }
                    String normalized;
                    if (TextUtils.isEmpty(rawCardName)) {
                        normalized = "";
                    } else {
                        // Splits on runs of the listed separator characters and rejoins the
                        // non-blank pieces with plain commas. For example, "A, B#&C" becomes
                        // "A,B,C".
                        String[] parts = rawCardName.split("[,，#、&]+");
                        StringBuilder sb = new StringBuilder();
                        for (String part : parts) {
                            String stripped = part.trim();
                            if (!TextUtils.isEmpty(stripped)) {
                                if (sb.length() > 0) sb.append(",");
                                sb.append(stripped);
                            }
                        }
                        normalized = sb.toString();
                    }
                    ConstraintItem item = new ConstraintItem();
                    item.setCardName(normalized);
                    item.setLimit(count);
                    activity.constraints.add(item);
                    // The item was appended, so its index is size - 1; the confirm button state is
                    // updated afterwards.
                    activity.constraintAdapter.notifyItemInserted(activity.constraints.size() - 1);
                    activity.updateConfirmButton();
                    dialog.dismiss();
                }
                return;
            }
            case 5: {
                ActivityHolder holder = (ActivityHolder) this.first;
                List[] listHolder = (List[]) this.second;
                final LineControllerView clickedControl = (LineControllerView) this.third;
                final String[] cardIndexRef = (String[]) this.fourth;
                // An empty list in listHolder[0] gives a toast instead of the dialog; the array
                // holder lets the list be replaced after this listener is built.
                if (listHolder[0].isEmpty()) {
                    ToastUtil.toastShortMessage("\u6b63\u5728\u52a0\u8f7d\u7f6e\u9876\u5361\u5217\u8868...");
                } else {
                    List list = listHolder[0];
                    int theme = DialogThemes.RoundedDialogTheme;
                    ToptaskCardsActivity activity = holder.activity;
                    Dialog dialog = new Dialog(activity, theme);
                    View view = activity.getLayoutInflater().inflate(LayoutIds.dialog_card_name_selection, null);
                    dialog.setContentView(view);
                    TextView title = (TextView) view.findViewById(ViewIds.dialog_title);
                    RecyclerView cardList = (RecyclerView) view.findViewById(ViewIds.card_name_list);
                    TextView cancel = (TextView) view.findViewById(ViewIds.cancel_btn);
                    title.setText("\u9009\u62e9\u7f6e\u9876\u5361");
                    cardList.setLayoutManager(new LinearLayoutManager(cardList.getContext()));
                    int kind = 3;
                    // The current value in cardIndexRef[0] is marked as selected.
                    // GroupMemberActionHandler kind 3 gets the dialog, the control and the same
                    // holder, so a pick can update them.
                    String selectedValue = cardIndexRef[0];
                    GroupMemberActionHandler callback = new GroupMemberActionHandler(holder, dialog, clickedControl, cardIndexRef, kind);
                    SelectionListAdapter adapter = new SelectionListAdapter(list, selectedValue, callback, 0);
                    cardList.setAdapter(adapter);
                    cancel.setOnClickListener(new DialogDismissListener4(dialog, 0));
                    dialog.show();
                    // Window changes come after show(). Width is set to 85% of the screen width,
                    // for example 1080 px gives 918. An ItemHeightAdjuster given the screen height
                    // is posted, so it runs after the list has been laid out.
                    android.view.Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawableResource(DrawableResources.dialog_rounded_bg);
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        Resources res = activity.getResources();
                        DisplayMetrics metrics = res.getDisplayMetrics();
                        int width = metrics.widthPixels;
                        DisplayMetrics metrics2 = activity.getResources().getDisplayMetrics();
                        int maxHeight = metrics2.heightPixels;
                        int dialogWidth = (int) (width * 0.85);
                        params.width = dialogWidth;
                        params.height = -2;
                        dialog.getWindow().setAttributes(params);
                        ItemHeightAdjuster adjuster = new ItemHeightAdjuster(cardList, maxHeight, params, 0);
                        cardList.post(adjuster);
                    }
                }
                return;
            }
            case 6: {
                // Does the same as case 5, but takes its context from a CardEditPresenter. It uses
                // handler kind 4, adapter mode 1, dismiss listener mode 2 and adjuster mode 1.
                final CardEditPresenter cardEditPresenter = (CardEditPresenter) this.first;
                List[] cardListRef = (List[]) this.second;
                final LineControllerView clickedControl = (LineControllerView) this.third;
                final String[] cardIndexRef = (String[]) this.fourth;
                if (cardListRef[0].isEmpty()) {
                    ToastUtil.toastShortMessage("\u6b63\u5728\u52a0\u8f7d\u7f6e\u9876\u5361\u5217\u8868...");
                } else {
                    List list = cardListRef[0];
                    int theme = DialogThemes.RoundedDialogTheme;
                    Context context = cardEditPresenter.context;
                    Dialog dialog = new Dialog(context, theme);
                    View panelView = LayoutInflater.from(context).inflate(LayoutIds.dialog_card_name_selection, null);
                    dialog.setContentView(panelView);
                    TextView title = (TextView) panelView.findViewById(ViewIds.dialog_title);
                    RecyclerView cardList = (RecyclerView) panelView.findViewById(ViewIds.card_name_list);
                    TextView cancel = (TextView) panelView.findViewById(ViewIds.cancel_btn);
                    title.setText("\u9009\u62e9\u7f6e\u9876\u5361");
                    cardList.setLayoutManager(new LinearLayoutManager(cardList.getContext()));
                    int kind = 4;
                    String selectedValue = cardIndexRef[0];
                    GroupMemberActionHandler callback = new GroupMemberActionHandler(cardEditPresenter, dialog, clickedControl, cardIndexRef, kind);
                    SelectionListAdapter adapter = new SelectionListAdapter(list, selectedValue, callback, 1);
                    cardList.setAdapter(adapter);
                    cancel.setOnClickListener(new DialogDismissListener4(dialog, 2));
                    dialog.show();
                    android.view.Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawableResource(DrawableResources.dialog_rounded_bg);
                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        int width = metrics.widthPixels;
                        int maxHeight = metrics.heightPixels;
                        int dialogWidth = (int) (width * 0.85);
                        params.width = dialogWidth;
                        params.height = -2;
                        dialog.getWindow().setAttributes(params);
                        ItemHeightAdjuster adjuster = new ItemHeightAdjuster(cardList, maxHeight, params, 1);
                        cardList.post(adjuster);
                    }
                }
                return;
            }
            default: {
                // The adapter's host must be a CardEditPresenter, whose context builds the bottom
                // sheet; third is the MemberCard being edited and fourth is the callback.
                final MultiTypeAdapter adapter = (MultiTypeAdapter) this.first;
                MemberCard memberCard = (MemberCard) this.third;
                final StepperCallback callback = (StepperCallback) this.fourth;
                final CardEditPresenter cardEditPresenter = (CardEditPresenter) adapter.host;
                Context context = cardEditPresenter.context;
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                View panelView = LayoutInflater.from(cardEditPresenter.context).inflate(LayoutIds.dialog_number_stepper_bottom, null);
                dialog.setContentView(panelView);
                android.view.Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    // The container's background is cleared to transparent and the soft input mode
                    // is set, both only when a window exists.
                    View bottomSheet = dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet);
                    int transparentColor = android.R.color.transparent;
                    bottomSheet.setBackgroundResource(transparentColor);
                    dialog.getWindow().setSoftInputMode(16);
                }
                TextView titleText = panelView.findViewById(ViewIds.dialog_title);
                final EditText inputEditText = panelView.findViewById(ViewIds.input_edit_text);
                final TextView btnDecrease = panelView.findViewById(ViewIds.btn_decrease);
                final TextView btnIncrease = panelView.findViewById(ViewIds.btn_increase);
                TextView inputHintText = panelView.findViewById(ViewIds.input_hint_text);
                final View btnCancel = panelView.findViewById(ViewIds.cancel_btn);
                final View btnConfirm = panelView.findViewById(ViewIds.confirm_btn);
                String cardName = memberCard.period;
                // The title uses a fixed text when period equals the literal shown, and otherwise
                // inserts the period into a template.
                boolean isPermanent = "永久".equals(cardName);
                String title;
                if (isPermanent) {
                    title = "编辑永久有效数量";
                } else {
                    StringBuilder newRaw = new StringBuilder();
                    newRaw.append("编辑").append(cardName).append("过期数量");
                    title = newRaw.toString();
                }
                titleText.setText(title);
                // Fills in the current count and puts the cursor at its end.
                inputEditText.setText(String.valueOf(memberCard.count));
                inputEditText.setSelection(inputEditText.getText().length());
                inputHintText.setText("张");
                inputHintText.setVisibility(View.VISIBLE);
                // Both buttons edit the same EditText through NumberStepperListener, with mode 0
                // for decrease and mode 1 for increase.
                btnDecrease.setOnClickListener(new NumberStepperListener(inputEditText, 0));
                btnIncrease.setOnClickListener(new NumberStepperListener(inputEditText, 1));
                DialogDismissListener3 dismissListener = new DialogDismissListener3(dialog, 9);
                btnCancel.setOnClickListener(dismissListener);
                // Confirming is handed to ClickActionListener mode 6 with the adapter, input,
                // card, callback and dialog; cancel only dismisses.
                View.OnClickListener confirmListener = new ClickActionListener(adapter, inputEditText, memberCard, callback, dialog, 6);
                btnConfirm.setOnClickListener(confirmListener);
                dialog.show();
                inputEditText.requestFocus();
                // After show() and the focus request, a DispatchRunnable2 for the input is posted
                // to run 200 ms later.
                DispatchRunnable2 focusTask = new DispatchRunnable2(adapter, 18, inputEditText);
                inputEditText.postDelayed(focusTask, 200L);
                return;
            }
        }
    }
}
