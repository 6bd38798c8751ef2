/*
 * Holds a shape's four corner treatments, four corner sizes and four edge treatments in untyped
 * fields. Mode 1 fills them with arc corners, zero fixed sizes and edges from DeviceInfoHelper;
 * any other mode leaves all twelve null. The DrawableState constructor takes all twelve values
 * from the state. toBuilder goes the other way by handing this object to a new DrawableState.
 * setCornerSize swaps only the four sizes.
 */
package app.core;

public final class ShapeAppearance
{
    /**
     * Typed as Object so any treatment or size object can be stored; readers must cast.
     */
    public Object bottomEdge;
    public Object bottomLeftCorner;
    public Object bottomLeftCornerSize;
    public Object bottomRightCorner;
    public Object bottomRightCornerSize;
    public Object leftEdge;
    public Object rightEdge;
    public Object topEdge;
    public Object topLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCorner;
    public Object topRightCornerSize;
    
    public ShapeAppearance(final int mode) {
        super();
        // Only mode 1 fills in the defaults; any other mode leaves every field unset
        if (mode != 1) {
            return;
        }
        this.topLeftCorner = new CornerArcTreatment();
        this.topRightCorner = new CornerArcTreatment();
        this.bottomRightCorner = new CornerArcTreatment();
        this.bottomLeftCorner = new CornerArcTreatment();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = DeviceInfoHelper.createEdgeTreatment();
        this.rightEdge = DeviceInfoHelper.createEdgeTreatment();
        this.bottomEdge = DeviceInfoHelper.createEdgeTreatment();
        this.leftEdge = DeviceInfoHelper.createEdgeTreatment();
    }

    public ShapeAppearance(final DrawableState drawableState) {
        super();
        this.topLeftCorner = new CornerArcTreatment();
        this.topRightCorner = new CornerArcTreatment();
        this.bottomRightCorner = new CornerArcTreatment();
        this.bottomLeftCorner = new CornerArcTreatment();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = DeviceInfoHelper.createEdgeTreatment();
        this.rightEdge = DeviceInfoHelper.createEdgeTreatment();
        this.bottomEdge = DeviceInfoHelper.createEdgeTreatment();
        this.leftEdge = DeviceInfoHelper.createEdgeTreatment();
        // These overwrite every default set above, so after construction each field equals the
        // state's value, including null if the state holds null.
        this.topLeftCorner = drawableState.topLeftCorner;
        this.topRightCorner = drawableState.topRightCorner;
        this.bottomRightCorner = drawableState.bottomRightCorner;
        this.bottomLeftCorner = drawableState.bottomLeftCorner;
        this.topLeftCornerSize = drawableState.topLeftCornerSize;
        this.topRightCornerSize = drawableState.topRightCornerSize;
        this.bottomRightCornerSize = drawableState.bottomRightCornerSize;
        this.bottomLeftCornerSize = drawableState.bottomLeftCornerSize;
        this.topEdge = drawableState.topEdge;
        this.rightEdge = drawableState.rightEdge;
        this.bottomEdge = drawableState.bottomEdge;
        this.leftEdge = drawableState.leftEdge;
    }

    public static void checkTreatment(final CurveFit curveFit) {
        if (curveFit instanceof CornerArcTreatment) {
            final CornerArcTreatment cornerArcTreatment = (CornerArcTreatment)curveFit;
        }
        else if (curveFit instanceof CutCornerTreatment) {
            final CutCornerTreatment cutCornerTreatment = (CutCornerTreatment)curveFit;
        }
    }

    /**
     * Pairs with the DrawableState constructor, giving a ShapeAppearance to DrawableState to
     * ShapeAppearance round trip.
     */
    public final DrawableState toBuilder() {
        return new DrawableState(this);
    }

    /**
     * Each corner gets its own FixedCornerSize of n, e.g. 8f gives four 8f sizes; treatments and
     * edges are left as they are.
     */
    public final void setCornerSize(final float n) {
        this.topLeftCornerSize = new FixedCornerSize(n);
        this.topRightCornerSize = new FixedCornerSize(n);
        this.bottomRightCornerSize = new FixedCornerSize(n);
        this.bottomLeftCornerSize = new FixedCornerSize(n);
    }
}
