/*
 * Estimates how much of a view tree's on-screen area shows visible content, as a ratio from 0 to
 * 1. computeVisibleRatio recurses through the tree and scores leaf views by type: image drawables
 * through hasContent, text, EditText and TextureView. WebViews and special containers go to
 * checker singletons, and other groups combine their children's results. Each group collects the
 * rectangles of children scoring above 0.8, sweeps their padded edges across the group's clipped
 * screen area to score it, and falls back to a centre test for small groups. One instance keeps
 * state across calls and nothing here resets it, so a second pass on the same instance scores
 * already-seen drawables as 0.
 */
package app.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * 视图可见性计算器：计算 View 在屏幕上的可见比例
 */
public final class ViewVisibilityCalculator {

    public final View anchorView;
    /**
     * Also the origin for every ViewRect built here, so child rectangles and the group area share
     * one coordinate space.
     */
    public final View rootView;            // 计算偏移时使用的祖先 View
    /**
     * Overwritten by each TextureView that has a SurfaceTexture, so it holds the timestamp of the
     * last one visited.
     */
    public long surfaceTimestamp = 0;      // TextureView 的时间戳
    /**
     * Filled by computeVisibleRatio and never cleared here, so a drawable scores 1 only for the
     * first ImageView found showing it.
     */
    public final HashSet<Drawable> seenDrawables = new HashSet<>(); // 已处理过的 Drawable 缓存，避免重复计算
    /**
     * Only ever switched to true within this class, by the thin-view shortcut or by an EditText
     * leaf.
     */
    public boolean hasFocusableEditText = false; // 是否包含可获得焦点的 EditText

    public ViewVisibilityCalculator(View anchorView, View rootView) {
        this.anchorView = anchorView;
        this.rootView = rootView;
    }

    /**
     * 判断 Drawable 是否有有效内容
     * 用于识别透明占位图、空 Drawable 等无意义图像
     */
    public static boolean hasContent(Drawable drawable) {
        // The listed types count as content on type alone, whatever their size or pixels; a null
        // drawable fails every instanceof and the later null check, so it yields false.
        boolean hasContent = drawable instanceof BitmapDrawable
                || drawable instanceof NinePatchDrawable
                || drawable instanceof AnimationDrawable
                || drawable instanceof ShapeDrawable
                || drawable instanceof PictureDrawable
                || drawable instanceof ColorDrawable;
        if (!hasContent) {
            // The two classes are matched by name only, so the layers of a RootDrawable whose
            // current drawable is a FadeDrawable are read by reflection through getNumberOfLayers
            // and getDrawable(int).
            if (drawable != null && TextUtils.equals(drawable.getClass().getName(), "com.facebook.drawee.generic.RootDrawable")) {
                Drawable currentDrawable = drawable.getCurrent();
                if (TextUtils.equals(currentDrawable.getClass().getName(), "com.facebook.drawee.drawable.FadeDrawable")) {
                    try {
                        Class<? extends Drawable> clazz = currentDrawable.getClass();
                        Method getNumberOfLayers = clazz.getMethod("getNumberOfLayers");
                        Method getDrawable = clazz.getMethod("getDrawable", int.class);
                        int count = (Integer) getNumberOfLayers.invoke(currentDrawable);
                        // Layers that are not Drawables are skipped; if no layer qualifies, the
                        // loop ends and the method returns false.
                        for (int i = 0; i != count; i++) {
                            Object value = getDrawable.invoke(currentDrawable, i);
                            if (value instanceof Drawable) {
                                Drawable child = (Drawable) value;
                                // 只要有一层宽度大于 0 就视为有内容
                                if (child.getIntrinsicWidth() > 0) {
                                    return true;
                                }
                            }
                        }
                    } catch (NoSuchMethodException e) {
                        // Any reflection failure is logged, and the method falls through to return
                        // false.
                        DebugLogger.log(e);
                    } catch (IllegalAccessException e) {
                        DebugLogger.log(e);
                    } catch (InvocationTargetException e) {
                        DebugLogger.log(e);
                    } catch (Exception e) {
                        DebugLogger.log(e);
                    }
                }
            }
        }
        return hasContent;
    }

    // 检测 View 树中是否存在可聚焦的 EditText
    public static boolean containsFocusableEditText(View view) {
        // An EditText answers with its own focusability and is not searched further; other groups
        // are searched depth-first and stop at the first match.
        if (view instanceof EditText) {
            return view.isFocusable();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i != viewGroup.getChildCount(); i++) {
                if (containsFocusableEditText(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 遍历 View，计算可见比例，同时收集子 View 的矩形列表（oRectList）
     * @param view 当前 View
     * @param oRectList 子 View 的矩形列表
     * @return 可见比例 [0, 1]
     */
    public final float computeVisibleRatio(View view, final ArrayList<ViewRect> oRectList) {
        // 先判断是否与屏幕区域相交
        View v = rootView;
        // Offsets are relative to rootView, and the view must overlap the screen rectangle on both
        // axes; the last test reduces to a positive height. Example: a view with top 2500 on a
        // 2400 px screen scores 0.
        int[] screenOffset = ViewUtils2.computeOffsetInAncestor(view, v);
        if (!(screenOffset[1] < ViewUtils2.screenHeight
                && screenOffset[1] + view.getHeight() > 0
                && screenOffset[0] + view.getWidth() > 0
                && screenOffset[0] < ViewUtils2.screenWidth
                && screenOffset[1] + view.getHeight() - screenOffset[1] > 0)) {
            return 0;
        }
        // 高度很小的 View 直接视为可见
        if (view.getHeight() < ViewUtils2.screenHeight / 20) {
            // This shortcut runs before the visibility test. On a 2400 px screen, any view under
            // 120 px tall scores 1, and its subtree is searched for a focusable EditText only
            // while the flag is still false.
            if (!hasFocusableEditText && containsFocusableEditText(view)) {
                hasFocusableEditText = true;
            }
            return 1F;
        }
        // 忽略不可见
        if (view.getVisibility() != View.VISIBLE) {
            // A group that is not VISIBLE scores 0 without visiting its children.
            return 0;
        }
        // 对于占位符，返回0表示不可见
        if (view instanceof ViewStub) {
            return 0;
        }
        // 图片：只统计有内容且未统计过的 Drawable
        if (view instanceof ImageView) {
            // Unwraps one DrawableWrapper level, then scores the image first and the background
            // second. Each scores 1 only if it has content and was not already counted; otherwise
            // the view scores 0.
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof DrawableWrapper) {
                drawable = ((DrawableWrapper) drawable).getDrawable();
            }
            if (hasContent(drawable) && !seenDrawables.contains(drawable)) {
                seenDrawables.add(drawable);
                return 1F;
            }
            drawable = view.getBackground();
            if (drawable instanceof DrawableWrapper) {
                drawable = ((DrawableWrapper) drawable).getDrawable();
            }
            if (hasContent(drawable) && !seenDrawables.contains(drawable)) {
                seenDrawables.add(drawable);
                return 1F;
            }
            return 0;
        }
        // 文本：空文本视为不可见
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An EditText scores 1 even when empty and records its focusability in the shared
            // flag; other text views need non-empty text.
            if (view instanceof EditText) {
                hasFocusableEditText = hasFocusableEditText || view.isFocusable();
                return 1F;
            }
            String text = textView.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return 0;
            }
            return 1F;
        }
        // TextureView：记录 SurfaceTexture 时间戳
        if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
            // A TextureView scores 1 whether or not it has a SurfaceTexture yet.
            if (surfaceTexture != null) {
                surfaceTimestamp = surfaceTexture.getTimestamp();
                DebugLogger.log("surfaceTextureTimestamp", surfaceTimestamp);
            }
            return 1F;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // WebViews and containers flagged by ViewGroupChecker are scored all-or-nothing by
            // their checker, without visiting children.
            if (vg instanceof WebView) {
                WebViewChecker webViewChecker = WebViewChecker.INSTANCE;
                return webViewChecker.isWebViewVisible((WebView) vg) ? 1F : 0F;
            } else if (ViewGroupChecker.INSTANCE.isSpecialContainer(vg)) {
                ViewGroupChecker groupChecker = ViewGroupChecker.INSTANCE;
                return groupChecker.isSpecialContainerVisible(vg) ? 1F : 0F;
            } else {
                View[] childArray = null;
                try {
                    // Reads the child array through the reflected field. If that throws, a copy is
                    // built with getChildAt; a group with no children leaves the array null and
                    // scores 0.
                    childArray = (View[]) ViewUtils2.childrenField.get(vg);
                } catch (Throwable e) {
                    int count = vg.getChildCount();
                    if (count > 0) {
                        childArray = new View[count];
                        for (int i = 0; i < count; i++) {
                            childArray[i] = vg.getChildAt(i);
                        }
                    }
                }
                if (childArray == null) {
                    return 0;
                }
                int count = 0;
                int validCount = 0;
                for (View child : childArray) {
                    // The loop stops at the first null entry, so slots after it are not visited;
                    // count holds the children actually walked.
                    if (child == null) {
                        break;
                    }
                    count++;
                    ArrayList<ViewRect> childList = new ArrayList<>();
                    float ratio = computeVisibleRatio(child, childList);
                    // A child above 0.8 is represented by its own full rectangle, and the finer
                    // rectangles it collected go back to the shared pool, which holds at most 100.
                    // Otherwise those finer rectangles are passed up in oRectList instead.
                    if (ratio > 0.8F) {
                        validCount++;
                        ViewRect ri = ViewRect.fromView(child, v);
                        oRectList.add(ri);
                        // 子矩形不再需要，放回对象池
                        for (ViewRect ri2 : childList) {
                            LinkedList<ViewRect> rectPool = ViewRect.pool;
                            if (rectPool.size() < 100) {
                                rectPool.add(ri2);
                            }
                        }
                    } else {
                        oRectList.addAll(childList);
                    }
                }
                // A LinearLayout or RelativeLayout shorter than an eighth of the screen height
                // (300 px on a 2400 px screen) scores 1 when every walked child scored above 0.8.
                // The count != 0 test keeps a group with no walked children from qualifying.
                if (view.getHeight() < ViewUtils2.screenHeight / 8) {
                    if (vg instanceof LinearLayout || vg instanceof RelativeLayout) {
                        if (count == validCount && count != 0) {
                            return 1F;
                        }
                    }
                }
                float validRatio = 0F;
                // SpecBuilder is built from 30 dp in pixels, rounded (90 at density 3.0).
                // Rectangles are widened by sectionBuilder.padding on all four sides before the
                // sweep.
                SpecBuilder sectionBuilder = new SpecBuilder((int) (30 * ((Context) AppContextHolder.INSTANCE.appContext).getResources().getDisplayMetrics().density + 0.5f));
                if (oRectList.size() != 0) {
                    // 计算可见子组件部分占整组件的比例
                    // 计算可视区域的坐标
                    int[] screenOffset2 = ViewUtils2.computeOffsetInAncestor(vg, v);
                    // Clips the group to the screen, so a partly off-screen group counts only its
                    // visible part. For example, top -200 with height 1000 gives top2 0 and
                    // bottom2 800.
                    int top2 = Math.max(0, screenOffset2[1]);
                    // 忽略不可见区域
                    int bottom2  = Math.min(ViewUtils2.screenHeight, screenOffset2[1] + vg.getHeight());
                    int left2 = Math.max(0, screenOffset2[0]);
                    int right2 = Math.min(ViewUtils2.screenWidth, screenOffset2[0] + vg.getWidth());
                    int w2 = right2 - left2;
                    int h2 = bottom2 - top2;
                    // 负的宽高按 0 处理
                    if (w2 <= 0) {
                        w2 = 0;
                    }
                    if (h2 <= 0) {
                        h2 = 0;
                    }
                    // Amax is the clipped area; for example, 1080 by 800 gives 864000. A zero area
                    // skips the sweep and leaves validRatio at 0.
                    int Amax = w2 * h2;
                    if (Amax != 0) {
                        ArrayList<Segment> segList = new ArrayList<>();
                        for (ViewRect ri2 : oRectList) {
                            int top = ri2.top;
                            int padding = sectionBuilder.padding;
                            // Each padded rectangle is clipped vertically to the group. Each one
                            // with top3 not below bottom3 adds an opening edge (kind 0) at its
                            // clipped left and a closing edge (kind 1) at its clipped right,
                            // reusing pooled Segment objects when available.
                            int top3 = Math.max(top2, top - padding);
                            int bottom3 = Math.min(bottom2, ri2.bottom + padding);
                            if (top3 <= bottom3) {
                                int xi2 = Math.max(left2, ri2.left - padding);
                                LinkedList<Segment> segmentPool = Segment.pool;
                                Segment oi = segmentPool.poll();
                                if (oi == null) {
                                    oi = new Segment();
                                }
                                oi.position = xi2;
                                oi.top = top3;
                                oi.bottom = bottom3;
                                oi.kind = 0;
                                int xi3 = Math.min(right2, ri2.right + padding);
                                Segment oi2 = segmentPool.poll();
                                if (oi2 == null) {
                                    oi2 = new Segment();
                                }
                                oi2.position = xi3;
                                oi2.top = top3;
                                oi2.bottom = bottom3;
                                oi2.kind = 1;
                                segList.add(oi);
                                segList.add(oi2);
                            }
                        }
                        if (segList.size() != 0) {
                            // The sweep adds width only when an edge's position exceeds u, so
                            // edges must arrive in the order this sort sets.
                            Collections.sort(segList, new SwitchableComparator());
                            // 实时管理重叠度
                            CoverageSweep os = new CoverageSweep(0, top2, bottom2);
                            int u = 0;
                            int AsubB = 0;
                            for (Segment oi4 : segList) {
                                int x = oi4.position;
                                // Between consecutive edge positions, the span x - u is weighted
                                // by os.count - 1 when os.count exceeds 1; for example, count 3
                                // over a 40 px span adds 80. The state is then updated with this
                                // edge, opening for kind 0.
                                if (x > u) {
                                    if (os.count > 1) {
                                        AsubB += (os.count - 1) * (x - u);
                                    }
                                    u = x;
                                }
                                SpecBuilder.updateCoverage(os, oi4, oi4.kind == 0);
                            }
                            // The weighted width is divided by the clipped area; for example,
                            // 432000 over 864000 gives 0.5.
                            validRatio = (AsubB * 1F) / Amax;
                            // 放回对象池
                            for (Segment oi5 : segList) {
                                if (oi5 != null) {
                                    LinkedList<Segment> segmentPool = Segment.pool;
                                    if (segmentPool.size() < 100) {
                                        segmentPool.add(oi5);
                                    }
                                }
                            }
                        }
                    }
                }
                // Above 0.8 the group counts as fully visible, the same threshold applied to its
                // children.
                if (validRatio > 0.8F) {
                    return 1F;
                }
                // Small-group fallback: on a 1080 by 2400 screen the area must be at most 360 *
                // 2400 / 4 = 216000, and either the width must be under 360 or the height under
                // 600.
                if (view.getWidth() * view.getHeight() <= (ViewUtils2.screenWidth / 3) * ViewUtils2.screenHeight / 4 &&
                        (view.getWidth() < ViewUtils2.screenWidth / 3 || view.getHeight() < ViewUtils2.screenHeight / 4)) {
                    ViewRect fi = ViewRect.fromView(vg, v);
                    int cy = (fi.top + fi.bottom) / 2;
                    int cx = (fi.left + fi.right) / 2;
                    byte mask_x = 0;
                    byte mask_y = 0;
                    for (ViewRect ri3 : oRectList) {
                        // Scores 1 if a collected rectangle strictly contains the group's centre;
                        // otherwise mask bits record on which sides of the centre the rectangle
                        // centres lie.
                        if (ri3.top < cy && cy < ri3.bottom && ri3.left < cx && cx < ri3.right) {
                            return 1F;
                        }
                        int cy2 = (ri3.top + ri3.bottom) / 2;
                        int cx2 = (ri3.left + ri3.right) / 2;
                        if (cy <= cy2) {
                            mask_y = (byte) (mask_y | 1);
                        }
                        if (cy >= cy2) {
                            mask_y = (byte) (mask_y | 2);
                        }
                        if (cx <= cx2) {
                            mask_x = (byte) (mask_x | 1);
                        }
                        if (cx >= cx2) {
                            mask_x = (byte) (mask_x | 2);
                        }
                        // When rectangle centres sit on both sides of the centre on both axes, the
                        // group scores 1. For example, one rectangle centred above-left and
                        // another centred below-right set all four bits.
                        if (mask_y == 3 && mask_x == 3) {
                            return 1F;
                        }
                    }
                }
                // Otherwise the sweep ratio is returned as is, possibly 0.
                return validRatio;
            }
        }
        // Views matching none of the cases above, such as plain Views, score 1.
        return 1F;
    }
}
