package app.core;

/**
 * Searches outwards from the centre of a black-and-white image for the white border around a
 * code; it starts from a 10 by 10 box at the centre, which must fit in the image.
 */
public final class RectangleDetector {
    public final BitMatrix image;
    public final int leftInit;
    public final int rightInit;
    public final int upInit;
    public final int downInit;

    public RectangleDetector(BitMatrix image) throws DetectionException {
        this.image = image;
        int halfSize = 5;
        this.leftInit = image.width / 2 - halfSize;
        this.rightInit = image.width / 2 + halfSize;
        this.upInit = image.height / 2 - halfSize;
        this.downInit = image.height / 2 + halfSize;
        if (upInit < 0 || leftInit < 0 || downInit >= image.height || rightInit >= image.width) {
            throw DetectionException.getInstance();
        }
    }
}
