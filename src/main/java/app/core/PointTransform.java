/*
 * Shifts a point in place using translation, scale along the point's normalised position, and a
 * rotation term weighted by the skew angle; the public fields hold the parameters between calls.
 */
package app.core;

public final class PointTransform {
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    public float rotation;
    public float skew;

    public final void transformPoint(float x, float y, int width, int height, float[] point) {
        // Position relative to the centre, scaled to the range [-1, 1].
        float normX = (x - 0.5f) * 2.0f;
        float normY = (y - 0.5f) * 2.0f;
        float offsetX = width * normX;
        float offsetY = height * normY;
        // Reads point[0] and point[1] before either is overwritten, so the input and output may
        // share the array.
        float shiftedX = (point[0] + this.translateX) + (this.scaleX * normX);
        float shiftedY = (point[1] + this.translateY) + (this.scaleY * normY);
        float radians = (float) Math.toRadians(this.rotation);
        float radians2 = (float) Math.toRadians(this.skew);
        double angle = radians;
        // With skew 0, radians2 is 0 and only translation and scale apply: x=0.75, translateX=2
        // and scaleX=4 add 2+4*0.5=4 to point[0].
        point[0] = shiftedX + (((float) ((Math.sin(angle) * (-offsetX)) - (Math.cos(angle) * offsetY))) * radians2);
        float newY = shiftedY + (radians2 * ((float) ((Math.cos(angle) * offsetX) - (offsetY * Math.sin(angle)))));
        point[1] = newY;
    }
}
