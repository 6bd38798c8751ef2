/*
 * Click listener for a settings row that opens one of two pickers. Which picker depends on the
 * constructor used: the two constructors differ only in argument order, and that order sets mode 0
 * or 1. Mode 0 shows a count picker that starts at the first option value, with a
 * CountSetterListener that receives the options and the row. Mode 1 builds a bottom sheet with a
 * title and two text options, each wired to a ValidityClickListener carrying its index 0 or 1. It
 * also adds a cancel button that dismisses the sheet.
 */
package app.core;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public final class SelectionClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivityHolder host;
    public final LineControllerView controllerView;
    public final Integer[] options;

    public SelectionClickListener(ActivityHolder accountHost, Integer[] intValues, LineControllerView lineControllerView) {
        this.mode = 0;
        this.host = accountHost;
        this.options = intValues;
        this.controllerView = lineControllerView;
    }

    public SelectionClickListener(ActivityHolder accountHost, LineControllerView lineControllerView, Integer[] intValues) {
        this.mode = 1;
        this.host = accountHost;
        this.controllerView = lineControllerView;
        this.options = intValues;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ActivityHolder accountHost = this.host;
        switch (mode) {
            case 0:
                accountHost.getClass();
                Integer[] values = this.options;
                // values[0] is read without a length check, so the options array must hold at
                // least one element.
                accountHost.showCountPicker("\u6bcf\u4eba\u6570\u91cf", "\u5f20", values[0], new CountSetterListener(accountHost, values, this.controllerView, 0));
                return;
            default:
                final LineControllerView lineControllerView = this.controllerView;
                final Integer[] intValues = this.options;
                accountHost.getClass();
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(accountHost.activity);
                View inflate = accountHost.activity.getLayoutInflater().inflate(LayoutIds.dialog_selection_bottom, null);
                bottomSheetDialog.setContentView(inflate);
                Window window = bottomSheetDialog.getWindow();
                if (window != null) {
                    // The default bottom sheet container is given a transparent background so the
                    // inflated layout's own background shows through.
                    window.findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                }
                final TextView titleView = (TextView) inflate.findViewById(ViewIds.dialog_title);
                final LinearLayout optionsContainer = (LinearLayout) inflate.findViewById(ViewIds.options_container);
                final View cancelBtn = inflate.findViewById(ViewIds.cancel_btn);
                titleView.setText("选择有效期限");
                String[] strArr = {"无期限", "有期限"};
                // The loop bound of 2 matches strArr's length; each option passes its index i so
                // its click handler knows which choice was made.
                for (int i = 0; i < 2; i++) {
                    TextView textView = new TextView(accountHost.activity);
                    textView.setText(strArr[i]);
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 16sp. -13421773 is the
                    // opaque colour 0xFF333333, gravity 17 is Gravity.CENTER, and padding is 32 px
                    // above and below.
                    textView.setTextSize(2, 16.0f);
                    textView.setTextColor(-13421773);
                    textView.setGravity(17);
                    textView.setPadding(0, 32, 0, 32);
                    textView.setBackgroundResource(DrawableResources.ripple_item_bg);
                    textView.setOnClickListener(new ValidityClickListener(accountHost, bottomSheetDialog, i, intValues, lineControllerView, 0));
                    optionsContainer.addView(textView);
                }
                cancelBtn.setOnClickListener(new DialogDismissListener3(bottomSheetDialog, 1));
                bottomSheetDialog.show();
                return;
        }
    }
}
