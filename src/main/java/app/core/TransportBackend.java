package app.core;

import com.google.firebase.encoders.DataEncoder;

/**
 * A backend events are sent to: the encoder that writes a request body, and how long a read of
 * its answer may take.
 */
public class TransportBackend {
    public final DataEncoder encoder;
    public final int readTimeoutMillis;

    public TransportBackend(DataEncoder encoder, int readTimeoutMillis) {
        this.encoder = encoder;
        this.readTimeoutMillis = readTimeoutMillis;
    }
}
