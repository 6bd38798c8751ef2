/*
 * Caches the child views of one singer row for a RecyclerView list, with a compact flag fixed at
 * construction that decides whether those views are looked up.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.R;

/**
 * 歌手列表项的ViewHolder
 */
public final class SingerViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public ImageView deleteButton;
    public TextView nameView;
    public TextView hostBadge;
    public TextView fixedBadge;
    public TextView leftGroupBadge;
    /**
     * When true, every view field stays null, so code binding a compact holder must not touch
     * them.
     */
    public final boolean compact;

    public SingerViewHolder(View itemView, boolean compact) {
        super(itemView);
        this.compact = compact;
        
        // These lookups expect the full row layout; findViewById returns null for any id the
        // inflated view lacks.
        if (!compact) {
            avatarView = itemView.findViewById(R.id.singer_avatar);
            deleteButton = itemView.findViewById(R.id.delete_singer_btn);
            nameView = itemView.findViewById(R.id.singer_name);
            hostBadge = itemView.findViewById(R.id.host_badge);
            fixedBadge = itemView.findViewById(R.id.fixed_singer_badge);
            leftGroupBadge = itemView.findViewById(R.id.left_group_badge);
        }
    }
}
