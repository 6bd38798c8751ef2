package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * The view helpers' shared table of per-view animators; tags, tagMap and viewMap are the one map
 * under the names the callers read.
 */
public final class ViewTags {
    public static final WeakHashMap tags = new WeakHashMap();
    public static final WeakHashMap tagMap = tags;
    public static final WeakHashMap viewMap = tags;

    public static void saveAttributeData(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
        ViewCompat.saveAttributeDataForStyleable(view, context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
}
