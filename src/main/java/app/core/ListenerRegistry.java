/*
 * Keeps an ordered list of FloatPoint listeners for the barcode reader that owns it. It also
 * builds MultiTask requests that binarize a luminance source with HybridBinarizer.
 */
package app.core;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;

public class ListenerRegistry implements ListenerHost {
    /**
     * The listeners being held.
     */
    public final ArrayList listeners;

    public final RequestDispatcher owner;

    public ListenerRegistry(MultiFormatBarcodeReader owner) {
        this.listeners = new ArrayList();
        this.owner = owner;
    }

    /**
     * Adds a listener.
     *
     * @param listener the listener to add
     */
    @Override
    public final void addListener(FloatPoint listener) {
        // Listeners are appended in call order with no duplicate check.
        listeners.add(listener);
    }

    public MultiTask createRequest(LuminanceSource info) {
        return new MultiTask(new HybridBinarizer(info));
    }
}
