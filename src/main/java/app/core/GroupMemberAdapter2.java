/*
 * Shows a list of NameValuePair groups in a RecyclerView, one workbench_group_item row each. A
 * bind fills in the label, a member-count line built from kind, an avatar loaded from value, and a
 * check or uncheck icon chosen by comparing name with selectedId. Clicks on a row's first child go
 * to a ClickHandler that holds this adapter and the group.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 群列表适配器
 */
public final class GroupMemberAdapter2 extends RecyclerView.Adapter {
    public final List<NameValuePair> items;
    public final DispatchTask2 listener;
    /**
     * Id of the selected group, starting as "1". Changing it redraws nothing by itself; rows pick
     * up the new value when they are next bound.
     */
    public String selectedId = "1";

    public GroupMemberAdapter2(List<NameValuePair> items, DispatchTask2 listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.workbench_group_item, parent, false);
        return new GroupItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        GroupItemViewHolder holder1 = (GroupItemViewHolder) holder0;
        NameValuePair group = items.get(position);

        holder1.nameText.setText(group.label);

        String subtitle = Utils.appendIntAndString(new StringBuilder(), group.kind, "名成员");
        holder1.memberCountText.setText(subtitle);  // 显示成员数量

        // 加载头像（使用Glide反射）
        String avatarUrl = group.value;
        ImageView avatarImage = holder1.avatarImage;

        // Every path sets the scale type, posts the same ViewRunnable and gives the view a new
        // image source: Glide with the default avatar as placeholder and error, or the default
        // avatar directly. This way a recycled holder never keeps the previous row's avatar.
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarImage.post(new ViewRunnable(avatarImage, 25));
            // 通过反射调用Glide
            try {
                Method withMethod = Glide.class.getMethod("with", Context.class);
                Object requestManager = withMethod.invoke(null, avatarImage.getContext());

                Method loadMethod = requestManager.getClass().getMethod("load", String.class);
                Object requestBuilder = loadMethod.invoke(requestManager, avatarUrl);

                // 获取RequestBuilder类以调用placeholder和error方法
                Class<?> requestBuilderClass = requestBuilder.getClass();

                // 调用placeholder方法
                Method placeholderMethod = requestBuilderClass.getMethod("placeholder", int.class);
                placeholderMethod.invoke(requestBuilder, DrawableResources.default_group_avatar);

                // 调用error方法
                Method errorMethod = requestBuilderClass.getMethod("error", int.class);
                errorMethod.invoke(requestBuilder, DrawableResources.default_group_avatar);

                // 调用into方法
                Method intoMethod = requestBuilderClass.getMethod("into", ImageView.class);
                intoMethod.invoke(requestBuilder, avatarImage);

            } catch (Exception e) {
                // 加载失败时使用默认头像
                e.getMessage();
                avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                avatarImage.post(new ViewRunnable(avatarImage, 25));
                avatarImage.setImageResource(DrawableResources.default_group_avatar);
            }
        } else {
            avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarImage.post(new ViewRunnable(avatarImage, 25));
            avatarImage.setImageResource(DrawableResources.default_group_avatar);
        }

        // 根据选中状态显示不同的图标
        boolean isSelected = group.name.equals(selectedId);
        holder1.checkImage.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        holder1.uncheckImage.setVisibility(isSelected ? View.GONE : View.VISIBLE);

        // 设置点击事件（直接设置在父布局上）
        View contentLayout = ((ViewGroup) holder1.itemView).getChildAt(0);
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new ClickHandler(this, 8, group));
        }
    }

}
