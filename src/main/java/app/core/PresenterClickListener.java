/*
 * Handles the two buttons of the member-cards editor. Any kind but 0 hands off to the presenter's
 * save; kind 0 builds a dialog for adding cards. The dialog's name, quantity and expiration rows
 * each get a listener, and the three choices live in one-element arrays made on each click and
 * shared by reference with the confirm button's listener. The name row opens a second sheet built
 * by showNameChoices from the presenter's card groups.
 */
package app.core;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

/**
 * Buttons of the member-cards editor: kind 0 opens the add-card sheet (name, count, validity),
 * any other saves the changes.
 */
public final class PresenterClickListener implements View.OnClickListener {
    public final CardEditPresenter presenter;
    public final int kind;

    public PresenterClickListener(CardEditPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            presenter.save();
            return;
        }
        // The dialog is rebuilt on every click, so each opening starts with nothing chosen.
        Dialog dialog = new Dialog(presenter.context, android.R.style.Theme_Material_Light_NoActionBar);
        View content = LayoutInflater.from(presenter.context).inflate(LayoutIds.dialog_batch_add_toptask_cards, null);
        dialog.setContentView(content);
        TextView title = content.findViewById(ViewIds.dialog_title);
        // The title view is only set when the layout has one, while the rows and buttons below are
        // used without such a check.
        if (title != null) {
            title.setText("添加置顶卡");
        }
        // One member's own cards: no member row.
        content.findViewById(ViewIds.member_selector_bar).setVisibility(View.GONE);
        LineControllerView nameBar = content.findViewById(ViewIds.card_name_bar);
        LineControllerView quantityBar = content.findViewById(ViewIds.quantity_bar);
        LineControllerView expirationBar = content.findViewById(ViewIds.expiration_bar);
        // Each choice sits in a one-element array because lambdas may only capture effectively
        // final locals. A null slot means nothing has been chosen yet.
        String[] cardName = {null};
        Integer[] count = {null};
        Integer[] days = {null};
        nameBar.setOnClickListener(v -> showNameChoices(nameBar, cardName));
        // The two OptionClickListener calls pass the holder and the row in opposite orders, which
        // picks different constructors.
        quantityBar.setOnClickListener(new OptionClickListener(presenter, count, quantityBar));
        expirationBar.setOnClickListener(new OptionClickListener(presenter, expirationBar, days));
        content.findViewById(ViewIds.back_btn).setOnClickListener(new DialogDismissListener3(dialog, 0));
        content.findViewById(ViewIds.confirm_btn).setOnClickListener(new ClickActionListener(presenter, cardName, count, days, dialog, 4));
        dialog.show();
    }

    /** A sheet listing the member's card names and "自定义"; the chosen name goes to the row. */
    public final void showNameChoices(LineControllerView nameBar, String[] cardName) {
        BottomSheetDialog sheet = new BottomSheetDialog(presenter.context);
        View content = LayoutInflater.from(presenter.context).inflate(LayoutIds.dialog_selection_bottom, null);
        sheet.setContentView(content);
        ((TextView) content.findViewById(ViewIds.dialog_title)).setText("选择置顶卡");
        LinearLayout options = content.findViewById(ViewIds.options_container);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Names follow the presenter's group order, with the custom entry always last, so a
        // presenter with no groups gives a sheet with only that entry.
        for (MemberGroup group : presenter.cardGroups) {
            names.add(group.name);
        }
        names.add("自定义");
        for (String name : names) {
            TextView option = new TextView(presenter.context);
            option.setText(name);
            option.setTextSize(16);
            option.setGravity(android.view.Gravity.CENTER);
            // Padding is in raw pixels, not dp.
            option.setPadding(0, 32, 0, 32);
            // Each option's click makes a new handler for its own captured name and passes it the
            // sheet, the row and the name holder.
            option.setOnClickListener(v -> new GroupMemberActionHandler(presenter, sheet, nameBar, cardName, 0).onCardNameChosen(name));
            options.addView(option);
        }
        content.findViewById(ViewIds.cancel_btn).setOnClickListener(new DialogDismissListener3(sheet, 0));
        sheet.show();
    }
}
