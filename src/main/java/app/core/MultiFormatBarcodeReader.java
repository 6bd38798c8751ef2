/*
 * Decodes a barcode by trying a list of format-specific readers in order until one succeeds.
 * setHints rebuilds that list from the hint map, either from the allowed formats or a default set,
 * and decodeInternal runs it. If every reader fails and ALSO_INVERTED is set, decodeInternal
 * inverts the task's black matrix and tries the list again. request and query differ only in the
 * hints they install before decoding, and cancel forwards to every current reader.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader implements RequestDispatcher {
    /**
     * Typed empty array that lets toArray return a RequestDispatcher[].
     */
    public static final RequestDispatcher[] EMPTY_READERS;

    /**
     * Set by setHints and passed to every reader call, so the readers see the same map that chose
     * them.
     */
    public Map hints;
    /**
     * Null until setHints has run; decodeInternal treats null as having no readers and throws.
     */
    public RequestDispatcher[] readers;

    /**
     * The reader list is rebuilt from the given hints on every call, so each call pays for
     * creating fresh reader objects.
     */
    @Override
    public final ScanResult request(final MultiTask multiTask, final Map map) {
        this.setHints(map);
        return this.decodeInternal(multiTask);
    }

    @Override
    public final ScanResult query(final MultiTask multiTask) {
        // Null hints select the default reader list, with the linear reader first.
        this.setHints(null);
        return this.decodeInternal(multiTask);
    }

    @Override
    public final void cancel() {
        // Does nothing if no hints were ever set.
        final RequestDispatcher[] readers = this.readers;
        if (readers != null) {
            final RequestDispatcher[] array = readers;
            for (int length = array.length, i = 0; i < length; ++i) {
                array[i].cancel();
            }
        }
    }

    /**
     * The first reader that returns a result wins. A DecodeException moves on to the next reader,
     * and a thread interrupt stops the search with DetectionException.
     */
    public final ScanResult decodeInternal(final MultiTask multiTask) {
        final RequestDispatcher[] readers = this.readers;
        if (readers != null) {
            for (final RequestDispatcher requestDispatcher : readers) {
                // The interrupt flag is only read, not cleared.
                if (!Thread.currentThread().isInterrupted()) {
                    try {
                        return requestDispatcher.request(multiTask, this.hints);
                    } catch (final DecodeException ignored) {
                        continue;
                    }
                }
                // Reached only when the thread is interrupted, since the try block either returns
                // or continues.
                throw DetectionException.getInstance();
            }
            final Map hints = this.hints;
            // Retry every reader on the inverted image when the hints ask for it.
            if (hints != null && hints.containsKey(DecodeHintType.ALSO_INVERTED)) {
                // The flip changes the task's own matrix, and it is still inverted after this
                // method returns or throws.
                final BitMatrix blackMatrix = multiTask.getBlackMatrix();
                final int[] bits = blackMatrix.bits;
                for (int length2 = bits.length, j = 0; j < length2; ++j) {
                    // Bitwise NOT turns every black module white and every white one black, 32
                    // pixels per int.
                    bits[j] = ~bits[j];
                }
                // Same loop and interrupt rule as the first pass, now over the inverted image.
                for (final RequestDispatcher requestDispatcher2 : this.readers) {
                    if (!Thread.currentThread().isInterrupted()) {
                        try {
                            return requestDispatcher2.request(multiTask, this.hints);
                        } catch (final DecodeException ignored) {
                            continue;
                        }
                    }
                    throw DetectionException.getInstance();
                }
            }
        }
        // Thrown when readers is null, or when no reader succeeded on either pass.
        throw DetectionException.getInstance();
    }

    /**
     * Builds the reader list. With TRY_HARDER the linear reader goes last, after the cheaper 2D
     * readers, and without it the linear reader goes first.
     */
    public final void setHints(final Map hints) {
        this.hints = hints;
        // Only the key's presence counts; its value is not read.
        final int tryHarder = (hints != null && hints.containsKey(DecodeHintType.TRY_HARDER)) ? 1 : 0;
        Collection collection;
        if (hints == null) {
            collection = null;
        } else {
            // POSSIBLE_FORMATS must map to a Collection, or the cast throws ClassCastException.
            collection = (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        }
        final ArrayList list = new ArrayList();
        if (collection != null) {
            // Any one of the listed one-dimensional formats is enough to include the linear
            // reader.
            final boolean b = collection.contains(BarcodeFormat.UPC_A) || collection.contains(BarcodeFormat.UPC_E) || collection.contains(BarcodeFormat.EAN_13) || collection.contains(BarcodeFormat.EAN_8) || collection.contains(BarcodeFormat.CODABAR) || collection.contains(BarcodeFormat.CODE_39) || collection.contains(BarcodeFormat.CODE_93) || collection.contains(BarcodeFormat.CODE_128) || collection.contains(BarcodeFormat.ITF) || collection.contains(BarcodeFormat.RSS_14) || collection.contains(BarcodeFormat.RSS_EXPANDED);
            // For example, formats {QR_CODE, EAN_13} with no TRY_HARDER give [linear, QR], and
            // with TRY_HARDER they give [QR, linear].
            if (b && tryHarder == 0) {
                list.add(new LinearCodeReader(hints));
            }
            if (collection.contains(BarcodeFormat.QR_CODE)) {
                list.add(new QrCodeReader());
            }
            if (collection.contains(BarcodeFormat.DATA_MATRIX)) {
                list.add(new DataMatrixCodeReader());
            }
            if (collection.contains(BarcodeFormat.AZTEC)) {
                list.add(new AztecReader());
            }
            if (collection.contains(BarcodeFormat.PDF_417)) {
                list.add(new Pdf417CodeReader());
            }
            if (collection.contains(BarcodeFormat.MAXICODE)) {
                list.add(new MaxicodeReader());
            }
            if (b && tryHarder != 0) {
                list.add(new LinearCodeReader(hints));
            }
        }
        // An empty list means no hints, no POSSIBLE_FORMATS, or formats that match no reader here;
        // for example, an empty collection falls back to all six readers.
        if (list.isEmpty()) {
            if (tryHarder == 0) {
                list.add(new LinearCodeReader(hints));
            }
            list.add(new QrCodeReader());
            list.add(new DataMatrixCodeReader());
            list.add(new AztecReader());
            list.add(new Pdf417CodeReader());
            list.add(new MaxicodeReader());
            if (tryHarder != 0) {
                list.add(new LinearCodeReader(hints));
            }
        }
        // The finished list replaces the old readers array, so readers built for earlier hints are
        // dropped.
        this.readers = (RequestDispatcher[]) list.toArray(MultiFormatBarcodeReader.EMPTY_READERS);
    }

    static {
        EMPTY_READERS = new RequestDispatcher[0];
    }
}
