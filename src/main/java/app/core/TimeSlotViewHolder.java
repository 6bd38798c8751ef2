/*
 * Holds the views of one time-slot row. A footer row binds nothing and leaves every field null. A
 * slot row looks up its title, nested host list and delete button, and gives the host list a
 * horizontal LinearLayoutManager. slotData is not set here.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
    public TextView timeRangeText;
    public RecyclerView hostAvatarContainer;
    public ImageView deleteButton;
    public androidx.recyclerview.widget.ItemTouchHelper slotData;

    public TimeSlotViewHolder(View itemView, boolean isFooter) {
        super(itemView);
        if (!isFooter) {
            itemView.findViewById(ViewIds.card_view);
            timeRangeText = itemView.findViewById(ViewIds.time_range_text);
            hostAvatarContainer = itemView.findViewById(ViewIds.host_avatar_container);
            deleteButton = itemView.findViewById(ViewIds.delete_time_slot_btn);
            itemView.getContext();
            hostAvatarContainer.setLayoutManager(new LinearLayoutManager(hostAvatarContainer.getContext(), 0, false));
        }
    }
}
