package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one picture of those in the "data" extra (a list of ImageBean), under the
 * "title" extra. The title bar's button returns the picked one under "data" with RESULT_CODE.
 */
public class ImageSelectActivity extends BaseLightActivity {
    /** The result code the callers read a pick under. */
    public static final int RESULT_CODE = 0;

    private ImageGridAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable data = getIntent().getSerializableExtra("data");
        List<ImageBean> images = data instanceof List ? (List<ImageBean>) data : new ArrayList<>();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle(getIntent().getStringExtra("title"), ITitleBarLayout.Position.MIDDLE);
        titleBar.setTitle(getString(R.string.sure), ITitleBarLayout.Position.RIGHT);
        titleBar.setOnRightClickListener(v -> h(this, v));
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageGridAdapter(images);
        grid.setAdapter(adapter);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.core_title_bar_height)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** The confirm button: returns the picked picture, if any. */
    public static void h(ImageSelectActivity activity, View view) {
        ImageBean selected = activity.adapter.selected;
        if (selected == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", selected);
        activity.setResult(RESULT_CODE, intent);
        activity.finish();
    }

    /** One picture to pick. */
    public static class ImageBean implements Serializable {
        private final String imageUri;

        public ImageBean(String imageUri) {
            this.imageUri = imageUri;
        }

        public String getImageUri() {
            return imageUri;
        }
    }

    /** The grid of pictures; the picked one is drawn fully opaque, the others faded. */
    public static class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ImageBean> images;
        private ImageBean selected;

        public ImageGridAdapter(List<ImageBean> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            int size = parent.getWidth() / 4;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(size > 0 ? size : ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageBean bean = images.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            GlideEngine.loadImage(imageView, bean.getImageUri());
            imageView.setAlpha(selected == null || selected == bean ? 1f : 0.5f);
            imageView.setOnClickListener(v -> b(this, bean, v));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /** A picture's click: picks it. */
        public static void b(ImageGridAdapter adapter, ImageBean bean, View view) {
            adapter.selected = bean;
            adapter.notifyDataSetChanged();
        }
    }
}
