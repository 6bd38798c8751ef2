package app.core;

/**
 * The device id the app reports under, once it is known; read and set under its lock.
 */
public final class UtdidHolder {
    public static final UtdidHolder instance = new UtdidHolder();

    public String utdid;
}
