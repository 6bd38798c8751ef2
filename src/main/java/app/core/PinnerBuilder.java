package app.core;

import java.util.ArrayList;

/**
 * Collects the certificate pins a CertPinner is built from.
 */
public final class PinnerBuilder {
    public final ArrayList pins = new ArrayList();
}
