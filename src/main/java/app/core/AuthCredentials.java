package app.core;

public final class AuthCredentials {
    private String refreshToken;
    private DeviceInfo deviceInfo;

    public AuthCredentials() {
    }

    public AuthCredentials(String refreshToken, DeviceInfo deviceInfo) {
        super();
        this.refreshToken = refreshToken;
        this.deviceInfo = deviceInfo;
    }

    public AuthCredentials(String refreshToken) {
        super();
        this.refreshToken = refreshToken;
    }
}
