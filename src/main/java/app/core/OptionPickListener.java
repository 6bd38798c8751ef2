/*
 * On click, builds a bottom sheet titled for choosing a pinned card, with one centred item per
 * entry of options[0] and a cancel button. Tapping an item makes a GroupMemberActionHandler with
 * the sheet, row and name holder and passes it that item's text. options and name are one-element
 * arrays, so the list and the chosen name are shared by reference with other code.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.util.List;

/**
 * The card-name row of the batch-send form: a sheet lists the loaded names (options[0], ending
 * with "自定义"); the chosen one goes through GroupMemberActionHandler to the row and name[0].
 */
public final class OptionPickListener implements View.OnClickListener {
    public final ActivityHolder helper;
    public final List[] options;
    public final LineControllerView row;
    public final String[] name;
    public final int mode;

    public OptionPickListener(ActivityHolder helper, List[] options, LineControllerView row, String[] name, int mode) {
        this.helper = helper;
        this.options = options;
        this.row = row;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        Context context = helper.activity;
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View content = LayoutInflater.from(context).inflate(LayoutIds.dialog_selection_bottom, null);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        ((TextView) content.findViewById(ViewIds.dialog_title)).setText("选择置顶卡");
        LinearLayout container = content.findViewById(ViewIds.options_container);
        // options[0] is read at click time, so the sheet lists whatever the list holds then. An
        // empty list gives a sheet with only cancel, and a null list throws NullPointerException.
        for (Object option : options[0]) {
            // String.valueOf turns a null entry into "null". Since choice is effectively final,
            // each lambda captures its own item's text.
            String choice = String.valueOf(option);
            TextView item = new TextView(context);
            item.setText(choice);
            item.setTextSize(2, 16.0f);
            item.setTextColor(0xFF333333);
            item.setGravity(android.view.Gravity.CENTER);
            item.setPadding(0, 32, 0, 32);
            item.setBackgroundResource(DrawableResources.ripple_item_bg);
            // A new handler is made on each tap, with kind 3 and the same dialog, row and name
            // holder.
            item.setOnClickListener(v -> new GroupMemberActionHandler(helper, dialog, row, name, 3).onCardNameChosen(choice));
            container.addView(item);
        }
        content.findViewById(ViewIds.cancel_btn).setOnClickListener(new DialogDismissListener3(dialog, 0));
        dialog.show();
    }
}
