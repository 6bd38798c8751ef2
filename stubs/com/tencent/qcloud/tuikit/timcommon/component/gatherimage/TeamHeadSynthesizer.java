package com.tencent.qcloud.tuikit.timcommon.component.gatherimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Puts a group avatar together from up to nine member pictures in a grid, off the main thread,
 * keeps it by key and shows it in the image view if that still waits for the same key.
 */
public class TeamHeadSynthesizer {
    private static final int SIZE = 240;
    private static final int MAX_IMAGES = 9;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final LruCache<String, Bitmap> cache = new LruCache<>(50);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final ImageView imageView;
    private final MultiImageData multiImageData = new MultiImageData();
    private String currentKey;

    public TeamHeadSynthesizer(Context context, ImageView imageView) {
        this.context = context.getApplicationContext();
        this.imageView = imageView;
    }

    public MultiImageData getMultiImageData() {
        return multiImageData;
    }

    /**
     * Shows the avatar kept under the key, or puts it together from the pictures set; with grid
     * avatars switched off it shows the default group avatar.
     */
    public void load(String key) {
        currentKey = key;
        if (!TUIConfig.isEnableGroupGridAvatar()) {
            imageView.setImageResource(TUIConfig.getDefaultGroupAvatarImage());
            return;
        }
        Bitmap cached = cache.get(key);
        if (cached != null) {
            c(this, cached, key);
            return;
        }
        executor.execute(() -> b(this, key, multiImageData));
    }

    /** The background job: loads the pictures, draws the grid and hands it to the main thread. */
    public static void b(TeamHeadSynthesizer synthesizer, String key, MultiImageData data) {
        List<Object> urls = data.getImageUrls();
        int count = Math.min(urls.size(), MAX_IMAGES);
        int columns = count <= 1 ? 1 : count <= 4 ? 2 : 3;
        int cell = SIZE / columns;
        Bitmap result = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            Bitmap picture = loadPicture(synthesizer.context, urls.get(i), data.getDefaultImageResId(), cell);
            if (picture != null) {
                int left = (i % columns) * cell;
                int top = (i / columns) * cell;
                canvas.drawBitmap(picture, null, new Rect(left, top, left + cell, top + cell), null);
            }
        }
        mainHandler.post(() -> d(synthesizer, result, key));
    }

    /** Keeps the finished avatar, then shows it. */
    public static void d(TeamHeadSynthesizer synthesizer, Bitmap bitmap, String key) {
        cache.put(key, bitmap);
        c(synthesizer, bitmap, key);
    }

    /** Shows the avatar if the image view still waits for this key. */
    public static void c(TeamHeadSynthesizer synthesizer, Bitmap bitmap, String key) {
        if (key != null && key.equals(synthesizer.currentKey)) {
            synthesizer.imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap loadPicture(Context context, Object url, int defaultResId, int size) {
        try {
            return Glide.with(context).asBitmap().load(url).submit(size, size).get();
        } catch (Exception e) {
            return defaultResId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), defaultResId);
        }
    }
}
