package app.core;

import java.nio.charset.Charset;

/**
 * Character sets the QR encoder checks for by identity.
 */
public final class CharsetConstants {
    public static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");
}
