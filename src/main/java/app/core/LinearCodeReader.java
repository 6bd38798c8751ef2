/*
 * Decodes an image as a one-dimensional barcode with zxing's MultiFormatOneDReader. The reader is
 * wrapped so that the last Result it returns is recorded. QrCodeReader.decode runs the decoding
 * through that wrapper, and the recorded result then gives the barcode format actually found,
 * which replaces the CODE_128 passed in. query uses the hints given to the constructor.
 */
package app.core;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.oned.MultiFormatOneDReader;

import java.util.Map;

/**
 * Reads any one-dimensional barcode (UPC/EAN, Code 39/93/128, Codabar, ITF, RSS) with the zxing
 * library's reader; the result keeps the format the library found.
 */
public final class LinearCodeReader implements RequestDispatcher {
    public final Map hints;

    public LinearCodeReader(Map hints) {
        this.hints = hints;
    }

    @Override
    public final ScanResult request(MultiTask image, Map hints) {
        // A one-element array lets the anonymous reader hand its result back to this method.
        final Result[] found = new Result[1];
        // A new reader is made for each request, so no state is carried from one image to the
        // next.
        final MultiFormatOneDReader reader = new MultiFormatOneDReader(null);
        Reader recording = new Reader() {
            @Override
            public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
                found[0] = reader.decode(image);
                return found[0];
            }

            @Override
            public Result decode(BinaryBitmap image, Map hints) throws NotFoundException, FormatException {
                found[0] = reader.decode(image, hints);
                return found[0];
            }

            @Override
            public void reset() {
                reader.reset();
            }
        };
        ScanResult result = QrCodeReader.decode(recording, image, hints, BarcodeFormat.CODE_128);
        // found[0] holds the result of the last decode call; valueOf maps the zxing format by name
        // and throws IllegalArgumentException for a name this package's enum lacks.
        BarcodeFormat format = BarcodeFormat.valueOf(found[0].getBarcodeFormat().name());
        return new ScanResult(result.text, result.rawBytes, result.resultPoints, format);
    }

    @Override
    public final ScanResult query(MultiTask image) {
        return request(image, hints);
    }

    /**
     * Does nothing, since this reader keeps no work in progress between requests.
     */
    @Override
    public final void cancel() {
    }
}
