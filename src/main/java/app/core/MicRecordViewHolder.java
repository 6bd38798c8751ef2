package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a mic record list: the time slot and the mic order in it.
 */
public final class MicRecordViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView valueView;

    public MicRecordViewHolder(View view) {
        super(view);
        nameView = view.findViewById(ViewIds.record_time_slot);
        valueView = view.findViewById(ViewIds.record_mic_order);
    }
}
