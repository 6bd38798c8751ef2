/*
 * Handles a click on a batch-send form row in one of two modes fixed at construction. Mode 0 hands
 * the click to the helper's count picker, seeded with values[0]. Mode 1 builds a bottom sheet of
 * two validity options, each wired to a ValidityClickListener. values and row are shared by
 * reference with the listeners made here.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

/**
 * A row of the batch-send form: built (helper, values, row) it asks for the number of cards, built
 * (helper, row, values) it offers the validity choices. The choice goes to values[0] and the row.
 */
public final class NumberPickListener implements View.OnClickListener {
    public final ActivityHolder helper;
    public final Integer[] values;
    public final LineControllerView row;
    /**
     * Only 0 or 1, set by the constructors. Both constructors take the same three types, so only
     * the argument order picks the mode.
     */
    public final int mode;

    public NumberPickListener(ActivityHolder helper, Integer[] values, LineControllerView row) {
        this.mode = 0;
        this.helper = helper;
        this.values = values;
        this.row = row;
    }

    public NumberPickListener(ActivityHolder helper, LineControllerView row, Integer[] values) {
        this.mode = 1;
        this.helper = helper;
        this.values = values;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            // The CountSetterListener gets the same values array and row, with kind 0. The return
            // keeps the sheet below from being built in mode 0.
            helper.showCountPicker("数量", "张", values[0], new CountSetterListener(helper, values, row, 0));
            return;
        }
        Context context = helper.activity;
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View content = LayoutInflater.from(context).inflate(LayoutIds.dialog_selection_bottom, null);
        dialog.setContentView(content);
        // getWindow may return null, and only then is the transparent background skipped.
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        ((TextView) content.findViewById(ViewIds.dialog_title)).setText("选择有效期限");
        LinearLayout options = content.findViewById(ViewIds.options_container);
        String[] names = {"无期限", "有期限"};
        // Index i goes to ValidityClickListener, so 0 stands for "无期限" and 1 for "有期限"; reordering
        // names changes what each index means.
        for (int i = 0; i < names.length; i++) {
            TextView option = new TextView(context);
            option.setText(names[i]);
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so 16 scales with the user's font size, while
            // setPadding below is in raw pixels.
            option.setTextSize(2, 16.0f);
            option.setTextColor(0xFF333333);
            option.setGravity(android.view.Gravity.CENTER);
            option.setPadding(0, 32, 0, 32);
            option.setBackgroundResource(DrawableResources.ripple_item_bg);
            option.setOnClickListener(new ValidityClickListener(helper, dialog, i, values, row, 1));
            options.addView(option);
        }
        content.findViewById(ViewIds.cancel_btn).setOnClickListener(new DialogDismissListener3(dialog, 0));
        dialog.show();
    }
}
