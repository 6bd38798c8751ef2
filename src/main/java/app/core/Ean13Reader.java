package app.core;

import com.google.zxing.oned.EAN13Reader;

/**
 * Reads EAN-13 (and so UPC-A with a leading zero).
 */
public final class Ean13Reader extends OneDimensionalReader {
    public Ean13Reader() {
        super(new EAN13Reader());
    }
}
