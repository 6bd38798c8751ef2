/*
 * Shows group members as avatar items in a RecyclerView. The public members list is read directly
 * on each count and bind, so whoever replaces it must also notify the adapter.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;

import java.util.List;

public final class ContactMemberAdapter extends RecyclerView.Adapter {
    public List members;

    @Override
    public final int getItemCount() {
        // A list that has not been set yet yields an empty list rather than an exception.
        if (this.members == null) {
            return 0;
        }
        return this.members.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MemberAvatarHolder holder = (MemberAvatarHolder) viewHolder;
        GroupMemberInfo groupMemberInfo = (GroupMemberInfo) this.members.get(i);
        // Each member's face URL goes straight to GlideEngine.loadImage, which does the loading
        // for the holder's avatar view.
        GlideEngine.loadImage(holder.avatarView, groupMemberInfo.getFaceUrl());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MemberAvatarHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_forward_contact_selector_item, viewGroup, false));
    }
}
