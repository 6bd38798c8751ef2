package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one member-card type: its title and the container its cards are added to.
 */
public final class StepperCallback extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final LinearLayout container;

    public StepperCallback(View view) {
        super(view);
        titleText = (TextView) view.findViewById(ViewIds.card_type_title);
        container = (LinearLayout) view.findViewById(ViewIds.card_items_container);
    }
}
