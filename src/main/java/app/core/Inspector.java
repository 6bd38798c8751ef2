/*
 * Callback contract: an implementation receives a HeapObjectScanner through inspect.
 */
package app.core;

public interface Inspector {
    void inspect(HeapObjectScanner heapObjectScanner);
}
