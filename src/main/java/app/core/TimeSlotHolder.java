package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one clock-in time slot: its time range, the hosts' avatars, and the text shown when the
 * slot has no mic order.
 */
public final class TimeSlotHolder extends RecyclerView.ViewHolder {
    public final TextView timeRangeText;
    public final TextView emptyText;
    public final RecyclerView hostAvatarContainer;

    public TimeSlotHolder(View view) {
        super(view);
        timeRangeText = (TextView) view.findViewById(ViewIds.time_range_text);
        emptyText = (TextView) view.findViewById(ViewIds.empty_state_text);
        hostAvatarContainer = (RecyclerView) view.findViewById(ViewIds.host_avatar_container);
    }
}
