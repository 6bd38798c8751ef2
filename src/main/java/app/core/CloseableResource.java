/*
 * Marker interface that adds nothing to Closeable, so implementations only need close().
 */
package app.core;

import java.io.Closeable;

public interface CloseableResource extends Closeable {
}
