package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.timcommon.R;

import android.graphics.drawable.Drawable;

/** Loads pictures into image views with Glide; avatars fall back to the default avatar. */
public class GlideEngine {
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadUserIcon(ImageView imageView, Object url) {
        loadUserIcon(imageView, url, 0);
    }

    /** Loads the avatar with corners of the given radius in pixels (none when 0). */
    public static void loadUserIcon(ImageView imageView, Object url, int radius) {
        int defaultIcon = TUIConfig.getDefaultAvatarImage() != 0 ? TUIConfig.getDefaultAvatarImage()
                : R.drawable.core_default_user_icon_light;
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url)
                .placeholder(defaultIcon).error(defaultIcon);
        if (radius > 0) {
            request = request.transform(new RoundedCorners(radius));
        }
        request.into(imageView);
    }
}
