/*
 * Holds a view's transform values (rotation, scale, pivot, translation, elevation and a pivot
 * target) and fills them from the Transform styleable of an XML attribute set. A static
 * SparseIntArray maps styleable indices to case numbers, letting applyAttributes switch over
 * whichever attributes are present and leave the rest untouched. copyFrom overwrites all fourteen
 * instance fields from another instance.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class TransformAttributes {
    /**
     * An index missing from the map reads as 0, which matches no case, so unknown attributes are
     * ignored.
     */
    public static final SparseIntArray ATTR_INDEX_MAP = new SparseIntArray();
    public float elevation;
    /**
     * Set by applyAttributes even when the set holds none of these attributes.
     */
    public boolean hasAttributes;
    /**
     * Lets an explicit elevation of 0 be told apart from no elevation.
     */
    public boolean hasElevation;
    public float pivotX;
    public float pivotY;
    public int pivotTarget;
    public float rotation;
    public float rotationX;
    public float rotationY;
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;
    public float translationZ;

    public TransformAttributes() {
        hasAttributes = false;
        rotation = 0.0f;
        rotationX = 0.0f;
        rotationY = 0.0f;
        // Scales start at 1 and rotations and translations at 0, so an untouched instance is the
        // identity transform; pivots start as NaN and pivotTarget as -1.
        scaleX = 1.0f;
        scaleY = 1.0f;
        pivotX = Float.NaN;
        pivotY = Float.NaN;
        pivotTarget = -1;
        translationX = 0.0f;
        translationY = 0.0f;
        translationZ = 0.0f;
        hasElevation = false;
        elevation = 0.0f;
    }

    static {
        // append is cheapest when keys arrive in ascending order; otherwise it behaves like put.
        ATTR_INDEX_MAP.append(Styleable.Transform_android_rotation, 1);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_rotationX, 2);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_rotationY, 3);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_scaleX, 4);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_scaleY, 5);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_transformPivotX, 6);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_transformPivotY, 7);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_translationX, 8);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_translationY, 9);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_translationZ, 10);
        ATTR_INDEX_MAP.append(Styleable.Transform_android_elevation, 11);
        ATTR_INDEX_MAP.append(Styleable.Transform_transformPivotTarget, 12);
    }

    /**
     * The source instance is only read.
     */
    public final void copyFrom(TransformAttributes transformAttributes) {
        hasAttributes = transformAttributes.hasAttributes;
        rotation = transformAttributes.rotation;
        rotationX = transformAttributes.rotationX;
        rotationY = transformAttributes.rotationY;
        scaleX = transformAttributes.scaleX;
        scaleY = transformAttributes.scaleY;
        pivotX = transformAttributes.pivotX;
        pivotY = transformAttributes.pivotY;
        pivotTarget = transformAttributes.pivotTarget;
        translationX = transformAttributes.translationX;
        translationY = transformAttributes.translationY;
        translationZ = transformAttributes.translationZ;
        hasElevation = transformAttributes.hasElevation;
        elevation = transformAttributes.elevation;
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // The array must be recycled at the end and not used afterwards.
        TypedArray array = context.obtainStyledAttributes(attributeSet, Styleable.Transform);
        hasAttributes = true;
        int indexCount = array.getIndexCount();
        // Only attributes actually present are visited; each read passes the field's current value
        // as its fallback.
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            switch (ATTR_INDEX_MAP.get(index)) {
                case 1:
                    // Rotation and scale are plain floats, while pivots, translations and
                    // elevation use getDimension, so 8dp at density 2 becomes 16 pixels.
                    rotation = array.getFloat(index, rotation);
                    break;
                case 2:
                    rotationX = array.getFloat(index, rotationX);
                    break;
                case 3:
                    rotationY = array.getFloat(index, rotationY);
                    break;
                case 4:
                    scaleX = array.getFloat(index, scaleX);
                    break;
                case 5:
                    scaleY = array.getFloat(index, scaleY);
                    break;
                case 6:
                    pivotX = array.getDimension(index, pivotX);
                    break;
                case 7:
                    pivotY = array.getDimension(index, pivotY);
                    break;
                case 8:
                    translationX = array.getDimension(index, translationX);
                    break;
                case 9:
                    translationY = array.getDimension(index, translationY);
                    break;
                case 10:
                    translationZ = array.getDimension(index, translationZ);
                    break;
                case 11:
                    // hasElevation turns true even if the read falls back to the old value.
                    hasElevation = true;
                    elevation = array.getDimension(index, elevation);
                    break;
                case 12:
                    // The pivot target goes through ConstraintSet's lookupID, called by name
                    // through HiddenCalls, with the current pivotTarget as its fallback.
                    pivotTarget = (Integer) HiddenCalls.call(androidx.constraintlayout.widget.ConstraintSet.class, null, "lookupID", new Class<?>[]{TypedArray.class, int.class, int.class}, array, index, pivotTarget);
                    break;
            }
        }
        array.recycle();
    }
}
