package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the top-task constraint list: the card's name, its limit and the remove button.
 */
public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView limit;
    public final ImageView removeButton;

    public ConstraintViewHolder(View view) {
        super(view);
        title = view.findViewById(ViewIds.card_name);
        limit = view.findViewById(ViewIds.max_count_limit_text);
        removeButton = view.findViewById(ViewIds.delete_constraint_btn);
    }
}
