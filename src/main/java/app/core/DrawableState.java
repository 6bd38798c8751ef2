package app.core;

/**
 * The twelve parts of a shape being built: four corner treatments, four corner sizes and four
 * edge treatments. A new one starts with round corners of size 0 and plain edges; one made from a
 * ShapeAppearance starts with its parts.
 */
public final class DrawableState {
    public Object topLeftCorner = new CornerArcTreatment();
    public Object topRightCorner = new CornerArcTreatment();
    public Object bottomRightCorner = new CornerArcTreatment();
    public Object bottomLeftCorner = new CornerArcTreatment();
    public Object topLeftCornerSize = new FixedCornerSize(0.0f);
    public Object topRightCornerSize = new FixedCornerSize(0.0f);
    public Object bottomRightCornerSize = new FixedCornerSize(0.0f);
    public Object bottomLeftCornerSize = new FixedCornerSize(0.0f);
    public Object topEdge = DeviceInfoHelper.createEdgeTreatment();
    public Object rightEdge = DeviceInfoHelper.createEdgeTreatment();
    public Object bottomEdge = DeviceInfoHelper.createEdgeTreatment();
    public Object leftEdge = DeviceInfoHelper.createEdgeTreatment();

    public DrawableState() {
    }

    public DrawableState(ShapeAppearance shape) {
        topLeftCorner = shape.topLeftCorner;
        topRightCorner = shape.topRightCorner;
        bottomRightCorner = shape.bottomRightCorner;
        bottomLeftCorner = shape.bottomLeftCorner;
        topLeftCornerSize = shape.topLeftCornerSize;
        topRightCornerSize = shape.topRightCornerSize;
        bottomRightCornerSize = shape.bottomRightCornerSize;
        bottomLeftCornerSize = shape.bottomLeftCornerSize;
        topEdge = shape.topEdge;
        rightEdge = shape.rightEdge;
        bottomEdge = shape.bottomEdge;
        leftEdge = shape.leftEdge;
    }
}
