/*
 * Hands all UPC-E decoding to the library's UPCEReader through OneDimensionalReader.
 */
package app.core;

import com.google.zxing.oned.UPCEReader;

/**
 * Reads UPC-E.
 */
public final class UpcEReader extends OneDimensionalReader {
    public UpcEReader() {
        super(new UPCEReader());
    }
}
