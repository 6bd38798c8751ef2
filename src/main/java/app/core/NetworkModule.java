package app.core;

/**
 * The network monitoring module; it encrypts what it sends with the app's RSA key.
 */
public abstract class NetworkModule extends SdkModule {
    public String rsaSecret;
}
