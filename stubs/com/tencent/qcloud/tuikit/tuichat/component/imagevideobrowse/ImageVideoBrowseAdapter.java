package com.tencent.qcloud.tuikit.tuichat.component.imagevideobrowse;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The pages of the browser: an image, or a video's poster that plays it when tapped. */
public class ImageVideoBrowseAdapter extends RecyclerView.Adapter<ImageVideoBrowseAdapter.ViewHolder> {
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private Runnable onImageClick;

    public void setMessages(List<TUIMessageBean> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    /** What a tap on an image does (the browser closes). */
    public void setOnImageClick(Runnable onImageClick) {
        this.onImageClick = onImageClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TUIMessageBean message = messages.get(position);
        if (message instanceof ImageMessageBean) {
            ImageMessageBean image = (ImageMessageBean) message;
            if (!TextUtils.isEmpty(image.getDataPath())) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeFile(image.getDataPath()));
            }
            holder.imageView.setOnClickListener(v -> f(this, image, holder, v));
        } else if (message instanceof VideoMessageBean) {
            VideoMessageBean video = (VideoMessageBean) message;
            holder.imageView.setOnClickListener(v -> c(this, holder, video, v));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** A tap on an image. */
    public static void f(ImageVideoBrowseAdapter adapter, ImageMessageBean message, ViewHolder holder, View view) {
        if (adapter.onImageClick != null) {
            adapter.onImageClick.run();
        }
    }

    /** A tap on a video plays it with the system's player. */
    public static void c(ImageVideoBrowseAdapter adapter, ViewHolder holder, VideoMessageBean message, View view) {
        if (TextUtils.isEmpty(message.getDataPath())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(message.getDataPath())), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
