package app.core;

/**
 * Told of a heap object that a scan matched, with the scanner to report on.
 */
public interface ScanCallback {
    void invoke(HeapObjectScanner scanner, BindingQuery heapObject);
}
