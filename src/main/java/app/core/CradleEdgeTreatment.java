/*
 * Draws the top edge of a bottom bar with a cutout that cradles a floating button, appending
 * segments to a PathBuilder from the start up to length. addPath reads the fields set elsewhere
 * (button diameter, horizontal offset, optional corner radius) together with the interpolation
 * factor. That factor scales the margin, the corner size and the depth, so the cutout can grow in
 * or flatten out.
 */
package app.core;

public final class CradleEdgeTreatment
extends GallopSearch implements Cloneable {
    public float horizontalOffset;
    public float halfWidth;
    public float cradleVerticalOffset;
    public float fabMargin;
    public float fabDiameter;
    public float cradleRadius = -1.0f;

    /**
     * Rejects a negative vertical offset; cradleRadius starts at -1, which means no corner radius
     * has been set.
     */
    public CradleEdgeTreatment(float halfWidth, float fabMargin, float cradleVerticalOffset) {
        super(0);
        this.halfWidth = halfWidth;
        this.fabMargin = fabMargin;
        if (cradleVerticalOffset < 0.0f) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
        this.horizontalOffset = 0.0f;
    }

    @Override
    public final void addPath(float length, float center, float interpolation, PathBuilder pathBuilder) {
        float fabDiameter = this.fabDiameter;
        // With no button size the edge is a plain line to the end.
        if (fabDiameter == 0.0f) {
            pathBuilder.lineTo(length, 0.0f);
            return;
        }
        // The cutout radius is halfWidth plus half the button diameter; for example, halfWidth 4
        // and diameter 56 give 32.
        float radius = (this.halfWidth * 2.0f + fabDiameter) / 2.0f;
        float margin = interpolation * this.fabMargin;
        float middle = center + this.horizontalOffset;
        float verticalOffset = Utils.lerpFloat(1.0f, interpolation, radius, this.cradleVerticalOffset * interpolation);
        // Once the vertical offset reaches the radius, no cutout is drawn and the edge stays
        // straight.
        if (verticalOffset / radius >= 1.0f) {
            pathBuilder.lineTo(length, 0.0f);
            return;
        }
        float cradleRadius = this.cradleRadius;
        float cornerSize = cradleRadius * interpolation;
        // A plain round cradle is drawn when no corner radius is set or it matches the fab
        boolean roundCradle = cradleRadius == -1.0f || Math.abs(cradleRadius * 2.0f - fabDiameter) < 0.1f;
        float angleOffset;
        if (!roundCradle) {
            angleOffset = 1.75f;
            verticalOffset = 0.0f;
        } else {
            angleOffset = 0.0f;
        }
        float distanceBetweenCenters = radius + margin;
        float distanceY = verticalOffset + margin;
        // Finds the horizontal reach of the cutout from its center by Pythagoras. With radius 32,
        // margin 8 and offset 0, the hypotenuse is 40, the height is 8 and distanceX is about
        // 39.2. That makes cornerAngle about 78.5 degrees and cradleAngle about 11.5.
        float distanceX = (float)Math.sqrt(distanceBetweenCenters * distanceBetweenCenters - distanceY * distanceY);
        float leftCornerX = middle - distanceX;
        float rightCornerX = middle + distanceX;
        float cornerAngle = (float)Math.toDegrees(Math.atan(distanceX / distanceY));
        float cradleAngle = 90.0f - cornerAngle + angleOffset;
        pathBuilder.lineTo(leftCornerX, 0.0f);
        float marginDiameter = margin * 2.0f;
        pathBuilder.arcTo(leftCornerX - margin, 0.0f, leftCornerX + margin, marginDiameter, 270.0f, cornerAngle);
        if (roundCradle) {
            // With those numbers the arc starts at about 168.5 degrees and sweeps about -157
            // degrees under the button.
            pathBuilder.arcTo(middle - radius, -radius - verticalOffset, middle + radius, radius - verticalOffset, 180.0f - cradleAngle, cradleAngle * 2.0f - 180.0f);
        } else {
            float halfWidth = this.halfWidth;
            float cornerDiameter = cornerSize * 2.0f;
            float cradleLeft = middle - radius;
            float cornerExtent = cornerSize + halfWidth;
            // A shaped cradle is drawn as a left arc, a straight segment and a right arc, each
            // sized by cornerSize.
            pathBuilder.arcTo(cradleLeft, -cornerExtent, cradleLeft + (halfWidth + cornerDiameter), cornerExtent, 180.0f - cradleAngle, (cradleAngle * 2.0f - 180.0f) / 2.0f);
            float cradleRight = middle + radius;
            float lineHalfWidth = this.halfWidth;
            pathBuilder.lineTo(cradleRight - (lineHalfWidth / 2.0f + cornerSize), lineHalfWidth + cornerSize);
            float arcHalfWidth = this.halfWidth;
            float rightExtent = cornerSize + arcHalfWidth;
            pathBuilder.arcTo(cradleRight - (cornerDiameter + arcHalfWidth), -rightExtent, cradleRight, rightExtent, 90.0f, cradleAngle + -90.0f);
        }
        pathBuilder.arcTo(rightCornerX - margin, 0.0f, rightCornerX + margin, marginDiameter, 270.0f - cornerAngle, cornerAngle);
        pathBuilder.lineTo(length, 0.0f);
    }
}
