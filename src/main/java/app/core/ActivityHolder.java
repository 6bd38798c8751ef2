package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

import java.util.List;

/**
 * The top-task page's batch-add form: the rows it fills (card name, count, validity, members),
 * the members picked for it and the pending action of its open sheet. The form's dialogs hand
 * each chosen value back through the row it belongs to.
 */
public final class ActivityHolder {
    public final ToptaskCardsActivity activity;
    public ToptaskCardsController callback;
    /** The members row, and the picked member ids at index 0 of selectedMembers. */
    public LineControllerView memberSelectItem;
    public List[] selectedMembers;
    public Object pendingAction;
    public Object pendingData;

    public ActivityHolder(ToptaskCardsActivity activity) {
        this.activity = activity;
    }

    /** Shows a row's newly chosen value in the row style. */
    public final void refreshItem(LineControllerView row) {
        ArrayConversions.applyStyle(row);
    }

    public final void applyGroupName(LineControllerView row) {
        refreshItem(row);
    }

    public final void applyValidity(LineControllerView row) {
        refreshItem(row);
    }

    public final void saveCardName(LineControllerView row) {
        refreshItem(row);
    }

    public final void onContentChanged(LineControllerView row) {
        refreshItem(row);
    }

    public final void showCountPicker(String title, String unit, Integer current, IntValueCallback callback) {
        showNumberSheet(activity, title, unit, current, callback);
    }

    public final void showNumberInput(String title, String unit, Integer current, IntValueCallback callback) {
        showNumberSheet(activity, title, unit, current, callback);
    }

    /**
     * A bottom sheet asking for a positive whole number (unit shown as the hint); confirming
     * hands it to callback.
     */
    public static void showNumberSheet(android.content.Context context, String title, String unit, Integer current, IntValueCallback callback) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(LayoutIds.dialog_number_input_bottom, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            dialog.getWindow().setSoftInputMode(16);
        }
        ((TextView) view.findViewById(ViewIds.dialog_title)).setText(title);
        TextView hint = view.findViewById(ViewIds.input_hint_text);
        hint.setText(unit);
        hint.setVisibility(View.VISIBLE);
        EditText input = view.findViewById(ViewIds.input_edit_text);
        if (current != null) {
            input.setText(String.valueOf(current));
            input.setSelection(input.getText().length());
        }
        view.findViewById(ViewIds.cancel_btn).setOnClickListener(new DialogDismissListener3(dialog, 0));
        view.findViewById(ViewIds.confirm_btn).setOnClickListener(v -> {
            int value;
            try {
                value = Integer.parseInt(input.getText().toString().trim());
            } catch (NumberFormatException e) {
                ToastUtil.toastShortMessage("请输入有效的数字");
                return;
            }
            if (value <= 0) {
                ToastUtil.toastShortMessage("请输入大于0的数字");
                return;
            }
            callback.accept(value);
            dialog.dismiss();
        });
        dialog.show();
        input.requestFocus();
    }

    /** Lays the viewer's watermark over a dialog of the form that is showing. */
    public static void addWatermark(ActivityHolder holder, Dialog dialog, String text1, String text2, String text3) {
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return;
        }
        WatermarkView watermark = new WatermarkView(holder.activity);
        watermark.setWatermarkInfo(text1, text2, text3);
        ((ViewGroup) dialog.getWindow().getDecorView()).addView(watermark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
