package app.core;

/**
 * Body of the token refresh: the refresh token and the device it is used from.
 */
public final class RefreshTokenRequest {
    public final String refreshToken;
    public final AuthParams deviceInfo;

    public RefreshTokenRequest(String refreshToken, AuthParams deviceInfo) {
        this.refreshToken = refreshToken;
        this.deviceInfo = deviceInfo;
    }
}
