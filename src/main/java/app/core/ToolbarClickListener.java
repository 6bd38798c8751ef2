/*
 * Handles a click on the top-task page's toolbar, choosing by the kind fixed at construction. When
 * kind is 0 it finishes the activity. Any other kind builds a bottom sheet whose content is a
 * one-column list of two labels, and routes item clicks to a menu listener.
 */
package app.core;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;

/**
 * The top-task page's toolbar: kind 0 closes the page, any other opens the more-actions sheet
 * (batch add cards, clear everyone's cards).
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ToptaskCardsActivity activity;
    public final int kind;

    public ToolbarClickListener(ToptaskCardsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // A new sheet and list are built on every click, so nothing carries over from one opening
        // to the next.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"批量添加置顶卡", "清空所有置顶卡"}));
        // The item listener is handed this sheet as well as the activity.
        list.setOnItemClickListener(new ToptaskMenuClickListener(activity, dialog));
        dialog.setContentView(list);
        dialog.show();
    }
}
