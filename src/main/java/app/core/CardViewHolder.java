/*
 * A RecyclerView holder that looks up the name TextView and the CheckBox once, when it is built,
 * so binding code can reuse them for each item.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final CheckBox checkBox;

    public CardViewHolder(View view) {
        super(view);
        nameText = view.findViewById(ViewIds.card_name_text);
        checkBox = view.findViewById(ViewIds.card_name_checkbox);
    }
}
