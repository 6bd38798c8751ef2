package app.core;

import android.os.Build;

import com.google.firebase.encoders.DataEncoder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The backend that stores events before they are sent; each event is stamped with the device's
 * details as it is stored.
 */
public final class TransportBackendImpl extends TransportBackend {
    public TransportBackendImpl(DataEncoder encoder, int readTimeoutMillis) {
        super(encoder, readTimeoutMillis);
    }

    /**
     * A copy of the event whose metadata also holds the SDK level, device, model, manufacturer,
     * locale and time-zone offset.
     */
    public final EventInternal encode(EventInternal event) {
        Map metadata = new HashMap(event.autoMetadata);
        metadata.put("sdk-version", String.valueOf(Build.VERSION.SDK_INT));
        metadata.put("model", Build.MODEL);
        metadata.put("hardware", Build.HARDWARE);
        metadata.put("device", Build.DEVICE);
        metadata.put("product", Build.PRODUCT);
        metadata.put("manufacturer", Build.MANUFACTURER);
        metadata.put("fingerprint", Build.FINGERPRINT);
        metadata.put("locale", Locale.getDefault().getLanguage());
        metadata.put("country", Locale.getDefault().getCountry());
        metadata.put("tz-offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        return new EventInternal(event.transportName, event.code, event.encodedPayload, event.eventMillis, event.uptimeMillis, metadata);
    }
}
