package app.core;

import android.view.View;

/**
 * A click on a name of a selection list hands that name to the adapter's callback (kinds 1 and 4
 * alike).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final SelectionListAdapter adapter;
    public final int kind;
    public final String item;

    public ItemClickListener(SelectionListAdapter adapter, int kind, String item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ((GroupMemberActionHandler) adapter.callback).onCardNameChosen(item);
    }
}
