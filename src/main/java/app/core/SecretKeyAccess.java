package app.core;

/**
 * A token that permits reading secret key material; code that serializes keys must be given it.
 */
public final class SecretKeyAccess {
    public static final SecretKeyAccess DEFAULT_PARAMS = new SecretKeyAccess();

    private SecretKeyAccess() {
    }
}
