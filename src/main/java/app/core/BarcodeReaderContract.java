/*
 * Marker contract for barcode readers that adds no members to BaseContract.
 */
package app.core;

public interface BarcodeReaderContract extends BaseContract {
}
