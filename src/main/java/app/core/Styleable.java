package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class Styleable {
    public static int[] Transform = R.styleable.Transform;
    public static int Transform_android_elevation = R.styleable.Transform_android_elevation;
    public static int Transform_android_rotation = R.styleable.Transform_android_rotation;
    public static int Transform_android_rotationX = R.styleable.Transform_android_rotationX;
    public static int Transform_android_rotationY = R.styleable.Transform_android_rotationY;
    public static int Transform_android_scaleX = R.styleable.Transform_android_scaleX;
    public static int Transform_android_scaleY = R.styleable.Transform_android_scaleY;
    public static int Transform_android_transformPivotX = R.styleable.Transform_android_transformPivotX;
    public static int Transform_android_transformPivotY = R.styleable.Transform_android_transformPivotY;
    public static int Transform_android_translationX = R.styleable.Transform_android_translationX;
    public static int Transform_android_translationY = R.styleable.Transform_android_translationY;
    public static int Transform_android_translationZ = R.styleable.Transform_android_translationZ;
    public static int Transform_transformPivotTarget = R.styleable.Transform_transformPivotTarget;
}
