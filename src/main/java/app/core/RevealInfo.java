package app.core;

/**
 * The circle a reveal clips its view to: centre and radius. A radius of Float.MAX_VALUE clips
 * nothing.
 */
public final class RevealInfo {
    public float centerX;
    public float centerY;
    public float radius;

    public RevealInfo() {
    }

    public RevealInfo(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }
}
