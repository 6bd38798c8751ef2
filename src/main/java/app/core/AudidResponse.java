package app.core;

/**
 * The device-id service's answer: its body, the signature over it and the server time it was
 * signed at.
 */
public final class AudidResponse {
    public byte[] body;
    public String signature;
    public long timestamp;
}
