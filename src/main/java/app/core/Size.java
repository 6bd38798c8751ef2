package app.core;

/**
 * A width and a height in pixels.
 */
public final class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * This size scaled, keeping its aspect ratio, to the largest that fits inside bounds.
     */
    public final Size fitTo(Size bounds) {
        if (width * bounds.height >= bounds.width * height) {
            return new Size(bounds.width, height * bounds.width / width);
        }
        return new Size(width * bounds.height / height, bounds.height);
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
