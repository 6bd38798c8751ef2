/*
 * Holds a mic statistics row's views, each looked up once by id when the row is created, so
 * binding only sets text and images.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the mic statistics list: avatar, name, left-group badge and the total, mic-claim and host
 * counts.
 */
public final class MicStatsHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView badgeText;
    public final TextView count1Text;
    public final TextView count2Text;
    public final TextView count3Text;

    public MicStatsHolder(View view) {
        super(view);
        avatar = view.findViewById(ViewIds.member_avatar);
        nameText = view.findViewById(ViewIds.member_name);
        badgeText = view.findViewById(ViewIds.left_group_badge);
        // Their ids pair count1Text, count2Text and count3Text with the total, mic-claim and host
        // counts.
        count1Text = view.findViewById(ViewIds.total_count);
        count2Text = view.findViewById(ViewIds.mic_claim_count);
        count3Text = view.findViewById(ViewIds.host_count);
    }
}
