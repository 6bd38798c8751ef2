package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one top-task card change: the date, the card's name, the count added or taken, the
 * reason and who made it.
 */
public final class TransferRecordViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final TextView toptaskNameView;
    public final TextView countView;
    public final TextView reasonView;
    public final TextView operatorView;

    public TransferRecordViewHolder(View view) {
        super(view);
        dateView = (TextView) view.findViewById(ViewIds.date_text);
        toptaskNameView = (TextView) view.findViewById(ViewIds.card_name);
        countView = (TextView) view.findViewById(ViewIds.card_count);
        reasonView = (TextView) view.findViewById(ViewIds.reason_text);
        operatorView = (TextView) view.findViewById(ViewIds.operator_text);
    }
}
