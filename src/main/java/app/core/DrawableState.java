package app.core;

/**
 * The twelve parts of a shape being built: four corner treatments, four corner sizes and four
 * edge treatments. A new one starts with round corners of size 0 and plain edges; one made from a
 * ShapeAppearance starts with its parts.
 */
public final class DrawableState {
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    public DrawableState() {
        this(new ShapeAppearance(1));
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
