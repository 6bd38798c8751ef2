/*
 * Sizes a container around its first child and constrains that child inside it. onLayout measures
 * padding plus the child, bounded by the minimum sizes and the measure modes. addToSolver pins the
 * child to all four sides of the container.
 */
package app.core;

/* Layout that holds one child widget centered inside it. */
public final class SingleChildLayout extends ConstraintLayoutBase {
    @Override
    public final void addToSolver(LinearSolver linearSolver, boolean optimize) {
        // The parent is added to the solver first; then the first child's old anchors are reset
        // and replaced, and any further children get no constraints here.
        super.addToSolver(linearSolver, optimize);
        if (this.widgetCount <= 0) {
            return;
        }
        LayoutWidget child = this.widgets[0];
        child.resetAnchors();
        // A bias of 0.5 with zero-margin links on opposite sides keeps the child centred when it
        // is smaller than the container.
        child.horizontalBias = 0.5f;
        child.verticalBias = 0.5f;
        child.connect(ConstraintAnchorType.LEFT, this, ConstraintAnchorType.LEFT, 0);
        child.connect(ConstraintAnchorType.RIGHT, this, ConstraintAnchorType.RIGHT, 0);
        child.connect(ConstraintAnchorType.TOP, this, ConstraintAnchorType.TOP, 0);
        child.connect(ConstraintAnchorType.BOTTOM, this, ConstraintAnchorType.BOTTOM, 0);
    }

    @Override
    public final void onLayout(int widthMode, int widthSize, int heightMode, int heightSize) {
        int paddingStart = this.paddingStart;
        int paddingEnd = this.paddingEnd;
        int widthSpec = this.paddingTop;
        int heightSpec = this.paddingBottom;
        int width = paddingStart + paddingEnd + 0;
        int height = widthSpec + heightSpec + 0;
        if (this.widgetCount > 0) {
            width += this.widgets[0].getWidth();
            height += this.widgets[0].getHeight();
        }
        // Example: padding 4 and 4, child width 100 and minWidth 0 give a wanted width of 108;
        // AT_MOST 80 gives 80, UNSPECIFIED gives 108, EXACTLY keeps the given size, and any other
        // mode gives 0.
        int wantedWidth = Math.max(this.minWidth, width);
        int wantedHeight = Math.max(this.minHeight, height);
        // 1073741824 = EXACTLY, Integer.MIN_VALUE = AT_MOST, 0 = UNSPECIFIED
        if (widthMode != 1073741824) {
            if (widthMode == Integer.MIN_VALUE) {
                widthSize = Math.min(wantedWidth, widthSize);
            } else if (widthMode == 0) {
                widthSize = wantedWidth;
            } else {
                widthSize = 0;
            }
        }
        if (heightMode != 1073741824) {
            if (heightMode == Integer.MIN_VALUE) {
                heightSize = Math.min(wantedHeight, heightSize);
            } else if (heightMode == 0) {
                heightSize = wantedHeight;
            } else {
                heightSize = 0;
            }
        }
        this.measuredWidth = widthSize;
        this.measuredHeight = heightSize;
        setWidth(widthSize);
        setHeight(heightSize);
        // Set only when there is a child to position.
        this.needsSolverCallback = this.widgetCount > 0;
    }
}
