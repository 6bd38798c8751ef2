package com.tencent.qcloud.tuikit.timcommon.component.gatherimage;

import java.util.ArrayList;
import java.util.List;

/** The pictures a group avatar is put together from, and the picture for one that fails. */
public class MultiImageData {
    private final List<Object> imageUrls = new ArrayList<>();
    private int defaultImageResId;

    public List<Object> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<Object> urls) {
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
    }

    public int getDefaultImageResId() {
        return defaultImageResId;
    }

    public void setDefaultImageResId(int resId) {
        this.defaultImageResId = resId;
    }
}
