/*
 * Holds one decode result: the text, bytes, format and time references are final once constructed,
 * while points and metadata stay mutable, and the metadata map is made only when first needed.
 */
package app.core;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a reader decoded from an image: the text, the raw bytes, the points it found, the format and
 * any metadata the reader added.
 */
public final class ScanResult {
    public final String text;
    public final byte[] rawBytes;
    public FloatPoint[] resultPoints;
    public final BarcodeFormat format;
    public Map metadata;
    public final long timestamp;

    public ScanResult(String text, byte[] rawBytes, FloatPoint[] resultPoints, BarcodeFormat format) {
        // Stamps the result with the current wall-clock time in milliseconds.
        this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
    }

    public ScanResult(String text, byte[] rawBytes, FloatPoint[] resultPoints, BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.metadata = null;
        this.timestamp = timestamp;
    }

    public final void putMetadata(ResultMetadataKey type, Object value) {
        if (metadata == null) {
            // An EnumMap keyed by ResultMetadataKey; a result never given metadata keeps null.
            metadata = new EnumMap(ResultMetadataKey.class);
        }
        metadata.put(type, value);
    }

    public final void putMetadata(Map metadata) {
        if (metadata == null) {
            return;
        }
        if (this.metadata == null) {
            // The first map passed is adopted, not copied, so later puts also write into the
            // caller's map.
            this.metadata = metadata;
        } else {
            this.metadata.putAll(metadata);
        }
    }
}
