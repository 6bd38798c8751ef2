package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a member avatar list: avatarView is the row's image view (the row itself, or the first
 * image view inside it).
 */
public final class MemberAvatarHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;

    public MemberAvatarHolder(View itemView) {
        super(itemView);
        this.avatarView = findImage(itemView);
    }

    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
