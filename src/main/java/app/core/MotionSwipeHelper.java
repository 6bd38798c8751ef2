/*
 * Reads OnSwipe attributes from an XML parser into swipe settings for a MotionLayout, and finds
 * the views that limit the drag bounds and the touch region. The constructor visits only the
 * attributes present, so every other field keeps its default. touchAnchorSide and dragDirection
 * index the static TOUCH_ANCHORS and DRAG_DIRECTIONS tables, whose rows are copied into
 * touchAnchorX/Y and dragDirectionX/Y. setRtl rewrites rows of those shared tables for every
 * instance and then re-reads this instance's values from them.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.RectF;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.R;

public final class MotionSwipeHelper {
    /**
     * Seven (x, y) rows indexed by touchAnchorSide; side 2, for example, copies (1.0, 0.5) into
     * touchAnchorX and touchAnchorY.
     */
    public static final float[][] TOUCH_ANCHORS;
    /**
     * Six (x, y) unit vectors indexed by dragDirection; a direction of 6 or more has no row and
     * switches to rotation mode.
     */
    public static final float[][] DRAG_DIRECTIONS;

    static {
        // Rows 5 and 6 start equal to rows 1 and 2, which is what setRtl(false) writes.
        float[][] fArr = new float[][]{{0.5F, 0.0F}, {0.0F, 0.5F}, {1.0F, 0.5F}, {0.5F, 1.0F}, {0.5F, 0.5F}, {0.0F, 0.5F}, {1.0F, 0.5F}};
        TOUCH_ANCHORS = fArr;
        // Rows 4 and 5 start equal to rows 2 and 3, which is what setRtl(false) writes.
        float[][] fArr2 = new float[][]{{0.0F, -1.0F}, {0.0F, 1.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}, {-1.0F, 0.0F}, {1.0F, 0.0F}};
        DRAG_DIRECTIONS = fArr2;
    }

    public float lastTouchX;
    public float lastTouchY;
    public int touchAnchorSide = 0;
    public int dragDirection = 0;
    public int onTouchUp = 0;
    public int touchAnchorId = -1;
    public int touchRegionId = -1;
    public int limitBoundsTo = -1;
    public float touchAnchorY = 0.5F;
    public float touchAnchorX = 0.5F;
    public int rotationCenterId = -1;
    public boolean rotationMode = false;
    public float dragDirectionX = 0.0F;
    public float dragDirectionY = 1.0F;
    public boolean enabled = false;
    public final float[] currentPosition = new float[2];
    public final int[] location = new int[2];
    public float maxVelocity = 4.0F;
    public float maxAcceleration = 1.2F;
    public boolean moveWhenScrollAtTop = true;
    public float dragScale = 1.0F;
    public int nestedScrollFlags = 0;
    public float dragThreshold = 10.0F;
    public float springDamping = 10.0F;
    public float springMass = 1.0F;
    /**
     * Both stay NaN unless the XML sets them.
     */
    public float springStiffness = Float.NaN;
    public float springStopThreshold = Float.NaN;
    public int springBoundary = 0;
    public int autoCompleteMode = 0;
    public final MotionLayout layout;

    public MotionSwipeHelper(Context context, MotionLayout layout, XmlResourceParser xmlResourceParser) {
        this.layout = layout;
        // Xml.asAttributeSet reads the attributes of the parser's current tag, so the parser must
        // already sit on the OnSwipe element.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), R.styleable.OnSwipe);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // getIndexCount and getIndex cover only the attributes actually present, so absent ones
        // never overwrite a default.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.OnSwipe_touchAnchorId) {
                this.touchAnchorId = obtainStyledAttributes.getResourceId(index, this.touchAnchorId);
            } else if (index == R.styleable.OnSwipe_touchAnchorSide) {
                int i2 = obtainStyledAttributes.getInt(index, this.touchAnchorSide);
                this.touchAnchorSide = i2;
                // The side is expected in 0..6, the table's rows; side 1, for example, gives an
                // anchor of (0.0, 0.5).
                float[] fArr = TOUCH_ANCHORS[i2];
                this.touchAnchorX = fArr[0];
                this.touchAnchorY = fArr[1];
            } else if (index == R.styleable.OnSwipe_dragDirection) {
                int i3 = obtainStyledAttributes.getInt(index, this.dragDirection);
                this.dragDirection = i3;
                // Directions 0..5 copy a table row; any higher value sets both components to NaN
                // and turns on rotationMode, and toString then reports "rotation".
                if (i3 < 6) {
                    float[] fArr2 = DRAG_DIRECTIONS[i3];
                    this.dragDirectionX = fArr2[0];
                    this.dragDirectionY = fArr2[1];
                } else {
                    this.dragDirectionY = Float.NaN;
                    this.dragDirectionX = Float.NaN;
                    this.rotationMode = true;
                }
            } else if (index == R.styleable.OnSwipe_maxVelocity) {
                this.maxVelocity = obtainStyledAttributes.getFloat(index, this.maxVelocity);
            } else if (index == R.styleable.OnSwipe_maxAcceleration) {
                this.maxAcceleration = obtainStyledAttributes.getFloat(index, this.maxAcceleration);
            } else if (index == R.styleable.OnSwipe_moveWhenScrollAtTop) {
                this.moveWhenScrollAtTop = obtainStyledAttributes.getBoolean(index, this.moveWhenScrollAtTop);
            } else if (index == R.styleable.OnSwipe_dragScale) {
                this.dragScale = obtainStyledAttributes.getFloat(index, this.dragScale);
            } else if (index == R.styleable.OnSwipe_dragThreshold) {
                this.dragThreshold = obtainStyledAttributes.getFloat(index, this.dragThreshold);
            } else if (index == R.styleable.OnSwipe_touchRegionId) {
                this.touchRegionId = obtainStyledAttributes.getResourceId(index, this.touchRegionId);
            } else if (index == R.styleable.OnSwipe_onTouchUp) {
                this.onTouchUp = obtainStyledAttributes.getInt(index, this.onTouchUp);
            } else if (index == R.styleable.OnSwipe_nestedScrollFlags) {
                // The fallback here is 0, not the current field value.
                this.nestedScrollFlags = obtainStyledAttributes.getInteger(index, 0);
            } else if (index == R.styleable.OnSwipe_limitBoundsTo) {
                // The fallback here is 0, not -1, so a present but unreadable value still counts
                // as set.
                this.limitBoundsTo = obtainStyledAttributes.getResourceId(index, 0);
            } else if (index == R.styleable.OnSwipe_rotationCenterId) {
                this.rotationCenterId = obtainStyledAttributes.getResourceId(index, this.rotationCenterId);
            } else if (index == R.styleable.OnSwipe_springDamping) {
                this.springDamping = obtainStyledAttributes.getFloat(index, this.springDamping);
            } else if (index == R.styleable.OnSwipe_springMass) {
                this.springMass = obtainStyledAttributes.getFloat(index, this.springMass);
            } else if (index == R.styleable.OnSwipe_springStiffness) {
                this.springStiffness = obtainStyledAttributes.getFloat(index, this.springStiffness);
            } else if (index == R.styleable.OnSwipe_springStopThreshold) {
                this.springStopThreshold = obtainStyledAttributes.getFloat(index, this.springStopThreshold);
            } else if (index == R.styleable.OnSwipe_springBoundary) {
                this.springBoundary = obtainStyledAttributes.getInt(index, this.springBoundary);
            } else if (index == R.styleable.OnSwipe_autoCompleteMode) {
                this.autoCompleteMode = obtainStyledAttributes.getInt(index, this.autoCompleteMode);
            }
        }
        // Returns the TypedArray for reuse; it must not be read after this point.
        obtainStyledAttributes.recycle();
    }

    /**
     * Fills the caller's rect with the bounds view's left, top, right and bottom, which are
     * relative to that view's parent. Returns null when no id was set or the layout has no such
     * view.
     */
    public final RectF getLimitBoundsRect(MotionLayout layout, RectF rect) {
        if (this.limitBoundsTo == -1) {
            return null;
        }
        View view = layout.findViewById(this.limitBoundsTo);
        if (view == null) {
            return null;
        }
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    /**
     * Same lookup as getLimitBoundsRect, but for the touch region view inside the given ViewGroup;
     * it returns null when the id is -1 or the view is missing.
     */
    public final RectF getTouchRegionRect(ViewGroup viewGroup, RectF rect) {
        if (this.touchRegionId == -1) {
            return null;
        }
        View touchRegionView = viewGroup.findViewById(this.touchRegionId);
        if (touchRegionView == null) {
            return null;
        }
        rect.set(touchRegionView.getLeft(), touchRegionView.getTop(), touchRegionView.getRight(), touchRegionView.getBottom());
        return rect;
    }

    /**
     * Writes to the static tables, so it changes the rows seen by every instance and is not undone
     * per instance. With rtl true, row 4 of DRAG_DIRECTIONS becomes (1.0, 0.0) and row 5 of
     * TOUCH_ANCHORS becomes (1.0, 0.5).
     */
    public final void setRtl(boolean rtl) {
        if (rtl) {
            MotionSwipeHelper.DRAG_DIRECTIONS[4] = MotionSwipeHelper.DRAG_DIRECTIONS[3];
            MotionSwipeHelper.DRAG_DIRECTIONS[5] = MotionSwipeHelper.DRAG_DIRECTIONS[2];
            MotionSwipeHelper.TOUCH_ANCHORS[5] = MotionSwipeHelper.TOUCH_ANCHORS[2];
            MotionSwipeHelper.TOUCH_ANCHORS[6] = MotionSwipeHelper.TOUCH_ANCHORS[1];
        } else {
            MotionSwipeHelper.DRAG_DIRECTIONS[4] = MotionSwipeHelper.DRAG_DIRECTIONS[2];
            MotionSwipeHelper.DRAG_DIRECTIONS[5] = MotionSwipeHelper.DRAG_DIRECTIONS[3];
            MotionSwipeHelper.TOUCH_ANCHORS[5] = MotionSwipeHelper.TOUCH_ANCHORS[1];
            MotionSwipeHelper.TOUCH_ANCHORS[6] = MotionSwipeHelper.TOUCH_ANCHORS[2];
        }
        // Re-reads the anchor even when XML never set the side; with the default side 0 this moves
        // the anchor from (0.5, 0.5) to (0.5, 0.0).
        float[] fArr = MotionSwipeHelper.TOUCH_ANCHORS[touchAnchorSide];
        this.touchAnchorX = fArr[0];
        this.touchAnchorY = fArr[1];
        // Rotation mode keeps its NaN drag vector.
        if (dragDirection >= 6) {
            return;
        }
        // With the default direction 0, the drag vector changes from (0.0, 1.0) to (0.0, -1.0).
        float[] fArr2 = MotionSwipeHelper.DRAG_DIRECTIONS[dragDirection];
        this.dragDirectionX = fArr2[0];
        this.dragDirectionY = fArr2[1];
    }

    @Override
    public final String toString() {
        // NaN appears only from the rotation branch of the constructor.
        if (Float.isNaN(this.dragDirectionX)) {
            return "rotation";
        }
        return this.dragDirectionX + " , " + this.dragDirectionY;
    }
}
