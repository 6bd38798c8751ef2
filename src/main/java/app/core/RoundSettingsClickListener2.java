/*
 * One click listener serves every control on the round basic settings screen, and the action
 * passed at construction picks the branch. Field edits open bottom-sheet pickers or the activity's
 * number dialog and report back through RoundBasicSettingsCallback, whose mode names the field: 0
 * cutoff, 1 start, 2 deduction count, 3 fill-in, 4 priority count, 5 cut-in. Editing branches do
 * nothing unless activity.editable is true. Back, save and the document branch run regardless, and
 * the document branch opens its editor read-only instead. Save copies the activity's fields into a
 * payload and posts it as JSON.
 */
package app.core;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.meldero.maiyou.workbench.setting.BiddingHierarchyDetailActivity;
import com.meldero.maiyou.workbench.setting.RoundBasicSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RoundSettingsClickListener2 implements View.OnClickListener {
    // 0=back, 1=save, 2=start time, 3=cutoff time, 4=fill-in duration
    // 5=cut-in duration, 6=deduction count, 7=priority count, 8=deduction mode
    // other=round document
    public final RoundBasicSettingsActivity activity;
    public final int action;

    public RoundSettingsClickListener2(RoundBasicSettingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Confirmation is asked only when hasChanges reports edits; otherwise the screen
            // closes at once.
            case 0:
                // 返回
                if (activity.hasChanges()) {
                    activity.showExitConfirmDialog();
                } else {
                    activity.finish();
                }
                break;
            case 1:
                // 确认
                {
                    // The payload is filled from the activity's fields as they stand at click
                    // time.
                    RoundSettingsPayload request = new RoundSettingsPayload();
                    request.setGroupId(activity.groupId);
                    request.setStartMinute(activity.startMinute);
                    request.setFixedMinute(activity.fixedMinute);
                    request.setFillInDuration(activity.fillInDuration);
                    request.setCutInDuration(activity.cutInDuration);
                    request.setEnableCutIn(activity.enableCutIn);
                    request.setRoundCount(activity.roundCount);
                    request.setPrioritizedSpeedLimit(activity.prioritizedSpeedLimit);
                    request.setSpeedMode(activity.speedMode);
                    request.setRoundDoc(activity.roundDoc);
                    // api supplies the base URL, HTTP client and gson used below.
                    WorkbenchApi api = AppContainer.get(activity).workbenchApi;
                    UpdateCallback2 callback = new UpdateCallback2(activity, 2);
                    StringBuilder builder = new StringBuilder();
                    ServiceBundle config = api.env;
                    // The URL joins config.baseUrl with the update path, and the body is the
                    // payload serialized by api.gson and tagged with MediaTypes.JSON.
                    HttpRequest httpRequest = HttpUtils.buildPostRequest(
                            HttpUtils.buildUrl(builder, (String) config.baseUrl,
                                    "/api/v1/workbench/group/round-basic-settings/update"),
                            Preconditions.createBody(api.gson.toJson(request), MediaTypes.JSON));
                    HttpClient client = (HttpClient) config.client;
                    // The request is enqueued rather than executed here, and ApiCallback mode 9,
                    // which carries UpdateCallback2 mode 2, is handed the outcome.
                    HttpUtils.newCall(client, client, httpRequest, false).enqueue(new ApiCallback(api, callback, 9));
                }
                break;
            case 2:
                // 开始分钟 — 弹出选择框
                if (!activity.editable) break;
                {
                    // A missing start minute defaults to 1, the picker's lowest value.
                    int current = activity.startMinute != null ? activity.startMinute : 1;
                    final RoundBasicSettingsCallback callback =
                        new RoundBasicSettingsCallback(activity, 1);
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_minute_picker_bottom, null);
                    dialog.setContentView(dialogView);

                    // The bottom sheet container's background is cleared to transparent when the
                    // window exists.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet)
                                .setBackgroundResource(android.R.color.transparent);
                    }

                    TextView titleText = dialogView.findViewById(ViewIds.dialog_title);
                    NumberPicker picker = dialogView.findViewById(ViewIds.minute_picker);
                    View cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
                    View confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

                    titleText.setText("选择开始时间");

                    // The range is 1 to 59, and the clamp maps a stored 75 to 59 and a stored 0 to
                    // 1.
                    picker.setMinValue(1);
                    picker.setMaxValue(59);
                    picker.setValue(Math.max(1, Math.min(59, current)));
                    picker.setWrapSelectorWheel(false);

                    // Confirm hands the picker, dialog and callback to NumberPickerClickListener
                    // in the same mode 1 as the callback.
                    cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 22));
                    confirmBtn.setOnClickListener(new NumberPickerClickListener(callback, picker, dialog, 1));

                    dialog.show();
                }
                break;
            case 3:
                // 截止时间 — 弹出固定分钟选择框
                if (!activity.editable) break;
                {
                    // A missing cutoff defaults to 0, the first picker slot.
                    int current = activity.fixedMinute != null ? activity.fixedMinute : 0;
                    final RoundBasicSettingsCallback callback =
                        new RoundBasicSettingsCallback(activity, 0);
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_minute_picker_bottom, null);
                    dialog.setContentView(dialogView);

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet)
                                .setBackgroundResource(android.R.color.transparent);
                    }

                    TextView titleText = dialogView.findViewById(ViewIds.dialog_title);
                    NumberPicker picker = dialogView.findViewById(ViewIds.minute_picker);
                    View cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
                    View confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);

                    // There is one label per value from 0 to 59, so the displayed list covers the
                    // whole picker range; slot 0 gets its own label instead of a number.
                    String[] minuteValues = new String[60];
                    minuteValues[0] = "整点";
                    for (int i = 1; i <= 59; i++) {
                        minuteValues[i] = String.valueOf(i);
                    }

                    titleText.setText("选择截止时间");

                    picker.setMinValue(0);
                    picker.setMaxValue(59);
                    picker.setDisplayedValues(minuteValues);
                    int pickerVal;
                    // Example: 60 or a negative value selects slot 0, 75 is capped to 59, and 30
                    // stays 30.
                    if (current == 60 || current < 0) {
                        pickerVal = 0;
                    } else {
                        pickerVal = current > 59 ? 59 : current;
                    }
                    picker.setValue(pickerVal);
                    picker.setWrapSelectorWheel(false);

                    cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 21));
                    // Same wiring as the start picker, but in mode 0.
                    confirmBtn.setOnClickListener(new NumberPickerClickListener(callback, picker, dialog, 0));

                    dialog.show();
                }
                break;
            case 4:
                // 补位持续时间
                if (activity.editable) {
                    // Durations and counts share the activity's number dialog, which gets a title,
                    // a unit, the current value, a fourth argument and the field's callback. That
                    // argument is 0 here and for the priority count, and 1 for the cut-in duration
                    // and the deduction count.
                    activity.showNumberInputDialog(
                        "补位持续时间", "分钟",
                        activity.fillInDuration,
                        0,
                        new RoundBasicSettingsCallback(activity, 3));
                }
                break;
            case 5:
                // 插队持续时间
                if (activity.editable) {
                    activity.showNumberInputDialog(
                        "插队持续时间", "分钟",
                        activity.cutInDuration,
                        1,
                        new RoundBasicSettingsCallback(activity, 5));
                }
                break;
            case 6:
                // 扣排人数
                if (activity.editable) {
                    activity.showNumberInputDialog(
                        "扣排人数", "人",
                        activity.roundCount,
                        1,
                        new RoundBasicSettingsCallback(activity, 2));
                }
                break;
            case 7:
                // 优先手速人数
                if (activity.editable) {
                    activity.showNumberInputDialog(
                        "优先手速人数", "人",
                        activity.prioritizedSpeedLimit,
                        0,
                        new RoundBasicSettingsCallback(activity, 4));
                }
                break;
            case 8:
                // 扣排模式
                if (activity.editable) {
                    // Deduction modes are listed as tappable rows built in code rather than as a
                    // picker.
                    BottomSheetDialog dialog = new BottomSheetDialog(activity);
                    View dialogView = LayoutInflater.from(activity).inflate(LayoutIds.dialog_selection_bottom, null);
                    dialog.setContentView(dialogView);

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet)
                                .setBackgroundResource(android.R.color.transparent);
                    }

                    TextView titleText = dialogView.findViewById(ViewIds.dialog_title);
                    LinearLayout optionsContainer = dialogView.findViewById(ViewIds.options_container);
                    View cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);

                    titleText.setText("选择扣排模式");

                    // The current mode text decides which row is highlighted.
                    String currentValue = activity.getSpeedModeText();

                    // 如果选项为空，使用当前模式作为默认选项
                    List<String> optionsList = activity.items.isEmpty()
                        ? new ArrayList<>(Collections.singletonList(activity.getSpeedModeText()))
                        : activity.items;

                    // Each row uses 16 sp text and 32 px vertical padding; the row equal to the
                    // current mode gets the blue highlight and the rest dark grey.
                    for (String opt : optionsList) {
                        TextView option = new TextView(activity);
                        option.setText(opt);
                        option.setTextSize(16);
                        option.setTextColor(opt.equals(currentValue) ? 0xFF147AFF : 0xFF333333);
                        option.setGravity(Gravity.CENTER);
                        option.setPadding(0, 32, 0, 32);
                        option.setBackgroundResource(DrawableResources.ripple_item_bg);

                        // Tapping a row hands its text and the dialog to DialogClickListener mode
                        // 3.
                        option.setOnClickListener(new DialogClickListener(activity, opt, dialog, 3));

                        optionsContainer.addView(option);
                    }

                    // Cancel is wired to DialogDismissListener2 mode 19, just as the two pickers
                    // use modes 22 and 21.
                    cancelBtn.setOnClickListener(new DialogDismissListener2(dialog, 19));

                    dialog.show();
                }
                break;
            // Not guarded by editable: the editor always opens, with read_only set when editing is
            // off and an empty string sent when no document exists.
            default:
                // 麦序文档 — 跳转输入页面
                Intent intent = new Intent(activity, BiddingHierarchyDetailActivity.class);
                intent.putExtra("type", "round_doc");
                intent.putExtra("title", "麦序文档");
                intent.putExtra("data", activity.roundDoc != null ? activity.roundDoc : "");
                intent.putExtra("read_only", !activity.editable);
                intent.putExtra("hint", "请输入麦序文档");
                // Results for this editor arrive under request code 3001.
                activity.startActivityForResult(intent, 3001);
                break;
        }
    }
}
