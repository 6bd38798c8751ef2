/*
 * Adapts one Property class to many animation targets: the integer id passed to the constructor
 * picks, in get and set, which type the target and value are cast to and which field or view
 * attribute is read or written. Ids up to 13 act on views, an ImageView, matrix holders and
 * clip-bound corner pairs. Ids 14 to 17 and anything higher drive progress-indicator animation
 * state by recomputing derived values and colors, then invalidating the drawable. get returns null
 * for ids 0 to 7, so those properties only animate by setting. The casts assume the caller pairs
 * each id with the matching target and value types.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class MultiProperty extends Property {
    /**
     * Fixed at construction; each method branches on it, and an id matching none of a method's
     * explicit checks takes that method's last branch.
     */
    public final int id;

    /**
     * Reads the float for ids 8 and 10 to 13: transition alpha, layout width, layout height,
     * padding start, and padding end for 13 or any other id that reaches the end. Width and height
     * come from layout params, so they can be the negative MATCH_PARENT or WRAP_CONTENT constants
     * rather than a measured size.
     */
    public final Float getViewValue(View view) {
        if (id == 8) {
            return ViewPropertyHelper.impl.getTransitionAlpha(view);
        }
        if (id == 10) {
            return (float) view.getLayoutParams().width;
        }
        if (id == 11) {
            return (float) view.getLayoutParams().height;
        }
        if (id == 12) {
            WeakHashMap tags = ViewTags.tags;
            return (float) view.getPaddingStart();
        }
        WeakHashMap tags = ViewTags.tags;
        return (float) view.getPaddingEnd();
    }

    /**
     * Moves clip bounds from a point. Id 2 sets the right-bottom corner and keeps the view's left
     * and top. Id 3 sets the left-top corner and keeps right and bottom. Id 4, the default, moves
     * a box of the view's own width and height so its top-left sits at the rounded point. Example:
     * id 4, point (10.4, 5.6) and a 100x50 view give bounds 10, 6, 110, 56.
     */
    public final void setViewBounds(View view, PointF pointF) {
        switch (id) {
            case 2:
                ViewPropertyHelper.setClipBounds(view, view.getLeft(), view.getTop(), Math.round(pointF.x), Math.round(pointF.y));
                return;
            case 3:
                ViewPropertyHelper.setClipBounds(view, Math.round(pointF.x), Math.round(pointF.y), view.getRight(), view.getBottom());
                return;
            default:
                int round = Math.round(pointF.x);
                int round2 = Math.round(pointF.y);
                ViewPropertyHelper.setClipBounds(view, round, round2, view.getWidth() + round, view.getHeight() + round2);
                return;
        }
    }

    /**
     * Writes back the same attributes getViewValue reads. The int cast truncates toward zero, so
     * 12.9 becomes 12. Size changes call requestLayout so the new size is measured.
     */
    public final void setViewFloat(View obj, Float value) {
        if (id == 8) {
            ViewPropertyHelper.setTranslationAlpha(obj, value);
            return;
        }
        if (id == 10) {
            obj.getLayoutParams().width = (int) value.floatValue();
            obj.requestLayout();
            return;
        }
        if (id == 11) {
            obj.getLayoutParams().height = (int) value.floatValue();
            obj.requestLayout();
            return;
        }
        if (id == 12) {
            int t = obj.getPaddingTop();
            WeakHashMap tags = ViewTags.tags;
            // Relative padding keeps start/end meaning, so in right-to-left layouts start is the
            // right edge.
            obj.setPaddingRelative((int) value.floatValue(), t, obj.getPaddingEnd(), obj.getPaddingBottom());
            return;
        }
        WeakHashMap tags2 = ViewTags.tags;
        obj.setPaddingRelative(obj.getPaddingStart(), obj.getPaddingTop(), (int) value.floatValue(), obj.getPaddingBottom());
    }

    /**
     * Collects two animated corners on a shared holder. Id 0 updates left/top and bumps count; any
     * other id updates right/bottom and bumps limit. The clip is applied only when both counters
     * are equal, after which both reset to zero. Example: a top-left update (count 1, limit 0)
     * waits, and the next bottom-right update (limit 1) matches and applies.
     */
    public final void setCornerPoints(PointPairHolder corners, PointF pointF) {
        int i = 0;
        if (id == 0) {
            corners.left = Math.round(pointF.x);
            corners.top = Math.round(pointF.y);
            int i2 = corners.count + 1;
            corners.count = i2;
            if (i2 == corners.limit) {
                int i3 = corners.left;
                int i4 = corners.top;
                ViewPropertyHelper.setClipBounds(corners.view, i3, i4, corners.right, corners.bottom);
                corners.count = i;
                corners.limit = i;
                return;
            }
            return;
        }
        corners.right = Math.round(pointF.x);
        corners.bottom = Math.round(pointF.y);
        int i5 = corners.limit + 1;
        corners.limit = i5;
        if (corners.count == i5) {
            int i6 = corners.left;
            int i7 = corners.top;
            int i8 = corners.right;
            ViewPropertyHelper.setClipBounds(corners.view, i6, i7, i8, corners.bottom);
            corners.count = i;
            corners.limit = i;
        }
    }

    /**
     * Id 14 treats the value as overall cycle progress and recomputes both arc ends and the active
     * color. Any other id, such as 15, only stores fraction, with no invalidate of its own; the
     * next id 14 call uses it to pull the tail toward the head.
     */
    public final void setAnimProgress(AnimatedDrawable.AnimState animState, Float f) {
        if (id == 14) {
            animState.rotation = f.floatValue();
            // Scales progress to a 0..5400 integer timeline, so 0.5 gives 2700, which is then
            // compared with the offset tables.
            int rounded = (int) ((5400.0f * f.floatValue()) + 0.0f);
            // Both ends start from a steady 1520-per-unit sweep, with the tail 20 behind. Each of
            // four staggered 667-long windows then adds up to 250 through the interpolator.
            // Example: progress 0.5 gives 740 and 760 before the window additions.
            animState.values[0] = (1520.0f * f.floatValue()) - 20.0f;
            animState.values[1] = 1520.0f * f.floatValue();
            for (int i = 0; i < 4; i++) {
                animState.values[1] = animState.values[1] + (250.0f * animState.interpolator.getInterpolation((rounded - AnimatedDrawable.AnimState.OFFSETS_A[i]) / 667.0f));
                animState.values[0] = animState.values[0] + (250.0f * animState.interpolator.getInterpolation((rounded - AnimatedDrawable.AnimState.OFFSETS_B[i]) / 667.0f));
            }
            float start = animState.values[0];
            float end = animState.values[1];
            // Fraction 0 keeps the tail where it is and fraction 1 collapses it onto the head;
            // both results are then divided by 360.
            animState.values[0] = start + ((end - start) * animState.fraction);
            animState.values[1] = end;
            animState.values[0] = animState.values[0] / 360.0f;
            animState.values[1] = animState.values[1] / 360.0f;
            // Picks the first of four 333-long windows that contains the current time. It blends
            // from the color at indexOffset plus that window to the next color, wrapping modulo
            // the color count, with the drawable's alpha applied to both. If no window matches,
            // colors[0] keeps its previous value.
            for (int i2 = 0; i2 < 4; i2++) {
                float f2 = (rounded - AnimatedDrawable.AnimState.OFFSETS_C[i2]) / 333.0f;
                if (f2 >= 0.0f && f2 <= 1.0f) {
                    int i3 = i2 + animState.indexOffset;
                    int[] iArr = animState.spec.indicatorColors;
                    int i4 = i3 % iArr.length;
                    int length = (i4 + 1) % animState.spec.indicatorColors.length;
                    int withAlpha = com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(animState.spec.indicatorColors[i4], ((AnimatedDrawable) animState.drawable).alpha);
                    int withAlpha2 = com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(animState.spec.indicatorColors[length], ((AnimatedDrawable) animState.drawable).alpha);
                    int interpolate = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(animState.interpolator.getInterpolation(f2), withAlpha, withAlpha2);
                    animState.colors[0] = interpolate;
                    break;
                }
            }
            ((AnimatedDrawable) animState.drawable).invalidateSelf();
            return;
        }
        animState.fraction = f.floatValue();
    }

    /**
     * Ids 14 and 15 share one cast and return rotation or fraction respectively. Id 16 delegates
     * to getValue, 17 returns the stored fraction, and any id above 17 reads TrimAnimState
     * progress.
     */
    @Override
    public final Object get(Object obj) {
        switch (id) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return getViewValue((View) obj);
            case 9:
                View view = (View) obj;
                WeakHashMap tags = ViewTags.tags;
                return view.getClipBounds();
            case 10:
            case 11:
            case 12:
            case 13:
                return getViewValue((View) obj);
            case 14:
            case 15:
                AnimatedDrawable.AnimState state = (AnimatedDrawable.AnimState) obj;
                if (id == 14) {
                    return state.rotation;
                }
                return state.fraction;
            case 16:
                return ((ProgressDrawableState) obj).getValue();
            case 17:
                return ((LinearIndeterminateDelegate) obj).animationFraction;
            default:
                return ((TrimAnimState) obj).progress;
        }
    }

    @Override
    public final void set(Object obj, Object value) {
        switch (id) {
            case 0:
                setCornerPoints((PointPairHolder) obj, (PointF) value);
                return;
            case 1:
                setCornerPoints((PointPairHolder) obj, (PointF) value);
                return;
            case 2:
                setViewBounds((View) obj, (PointF) value);
                return;
            case 3:
                setViewBounds((View) obj, (PointF) value);
                return;
            case 4:
                setViewBounds((View) obj, (PointF) value);
                return;
            case 5:
                ImageView imageView = (ImageView) obj;
                Matrix matrix = (Matrix) value;
                // API 29 and later call animateTransform directly. Below that, a null matrix
                // resizes the drawable to the padded content area: width minus horizontal padding
                // by height minus vertical padding. A non-null matrix tries animateTransform only
                // while the shared transformSupported flag is true.
                if (Build.VERSION.SDK_INT >= 29) {
                    imageView.animateTransform(matrix);
                    return;
                } else if (matrix == null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        drawable.setBounds(0, 0, imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight(), imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom());
                        imageView.invalidate();
                        return;
                    }
                    return;
                } else if (CacheWriter.transformSupported) {
                    try {
                        imageView.animateTransform(matrix);
                        return;
                    } catch (NoSuchMethodError unused) {
                        // Clearing the shared flag turns every later non-null matrix on this path
                        // into a no-op instead of another thrown error.
                        CacheWriter.transformSupported = false;
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                ViewMatrixHolder mth = (ViewMatrixHolder) obj;
                float[] st = (float[]) value;
                int length = st.length;
                // Copies as many entries as the value array holds, so the holder's array must be
                // at least that long, then reapplies the matrix.
                System.arraycopy(st, 0, mth.values, 0, length);
                mth.applyMatrix();
                return;
            case 7:
                ViewMatrixHolder mth2 = (ViewMatrixHolder) obj;
                PointF pointF = (PointF) value;
                mth2.translateX = pointF.x;
                mth2.translateY = pointF.y;
                mth2.applyMatrix();
                return;
            case 8:
                setViewFloat((View) obj, (Float) value);
                return;
            case 9:
                View clipView = (View) obj;
                Rect rect = (Rect) value;
                WeakHashMap tags = ViewTags.tags;
                clipView.setClipBounds(rect);
                return;
            case 10:
                setViewFloat((View) obj, (Float) value);
                return;
            case 11:
                setViewFloat((View) obj, (Float) value);
                return;
            case 12:
                setViewFloat((View) obj, (Float) value);
                return;
            case 13:
                setViewFloat((View) obj, (Float) value);
                return;
            case 14:
                setAnimProgress((AnimatedDrawable.AnimState) obj, (Float) value);
                return;
            case 15:
                setAnimProgress((AnimatedDrawable.AnimState) obj, (Float) value);
                return;
            case 16:
                ProgressDrawableState obj2 = (ProgressDrawableState) obj;
                float floatValue = ((Float) value).floatValue();
                // Skips both the write and the redraw when progress is unchanged.
                if (obj2.progress != floatValue) {
                    obj2.progress = floatValue;
                    obj2.invalidateSelf();
                    return;
                }
                return;
            case 17:
                LinearIndeterminateDelegate self = (LinearIndeterminateDelegate) obj;
                self.animationFraction = ((Float) value).floatValue();
                // Maps the fraction onto a 0..333 integer timeline and divides by 667, so fraction
                // 1 gives 333/667, about 0.499. The second pair samples the interpolator a fixed
                // step later. The six values form three segments: 0 to the first sample, first
                // sample to second, and second sample to 1.
                int circular = (int) ((self.animationFraction * 333.0f) + 0.0f);
                self.values[0] = 0.0f;
                float fraction = (circular - 0) / 667.0f;
                float interpolation = self.drawingState.getInterpolation(fraction);
                self.values[1] = interpolation;
                self.values[2] = interpolation;
                float interpolation2 = self.drawingState.getInterpolation(fraction + 0.49925038f);
                self.values[3] = interpolation2;
                self.values[4] = interpolation2;
                self.values[5] = 1.0f;
                // On a restart, once the second edge is below 1, colors shift one slot (0 to 1, 1
                // to 2). Slot 0 then takes the segmentIndex color with the drawable's alpha.
                // Clearing the flag makes this happen once per restart.
                if (self.restartRequired && self.values[3] < 1.0f) {
                    self.colors[2] = self.colors[1];
                    int previous = self.colors[0];
                    self.colors[1] = previous;
                    self.colors[0] = com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(self.spec.indicatorColors[self.segmentIndex], ((AnimatedDrawable) self.drawable).alpha);
                    self.restartRequired = false;
                }
                ((AnimatedDrawable) self.drawable).invalidateSelf();
                return;
            default:
                TrimAnimState animState = (TrimAnimState) obj;
                animState.progress = ((Float) value).floatValue();
                // Maps progress to a 0..1800 integer timeline. Each of the four values samples its
                // own interpolator over a window whose offset and duration come from the tables,
                // then is clamped to [0, 1].
                int circularRadius = (int) ((animState.progress * 1800.0f) + 0.0f);
                for (int i = 0; i < 4; i++) {
                    animState.values[i] = animState.interpolators[i].getInterpolation((float) (circularRadius - TrimAnimState.OFFSETS[i]) / TrimAnimState.DURATIONS[i]);
                    animState.values[i] = Math.max(0.0f, Math.min(1.0f, animState.values[i]));
                }
                if (animState.restartRequired) {
                    // A restart fills every color slot with the same segment color.
                    Arrays.fill(animState.colors, com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(animState.spec.indicatorColors[animState.segmentIndex], ((AnimatedDrawable) animState.drawable).alpha));
                    animState.restartRequired = false;
                }
                ((AnimatedDrawable) animState.drawable).invalidateSelf();
                return;
        }
    }

    /**
     * str becomes the Property name and cls its value type; i is the id that selects behavior.
     */
    public MultiProperty(String str, int i, Class cls) {
        super(cls, str);
        this.id = i;
    }
}
