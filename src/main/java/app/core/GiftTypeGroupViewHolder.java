package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gift type's card: its name, its total and the container of its record rows.
 */
public final class GiftTypeGroupViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView amountView;
    public final ViewGroup container;

    public GiftTypeGroupViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(ViewIds.gift_type_name);
        this.amountView = (TextView) view.findViewById(ViewIds.gift_total);
        this.container = (ViewGroup) view.findViewById(ViewIds.records_container);
    }
}
