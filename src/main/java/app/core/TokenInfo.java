package app.core;

/**
 * The tokens the server issues at an SMS login or a token refresh: the API access and refresh
 * tokens with their lifetimes (seconds), the IM account (userId) and its signature (userSig),
 * the message signing secret, the IM application id, and whether the account is new. The
 * callers read the same values under several getter names.
 */
public final class TokenInfo {
    public String accessToken;
    public String refreshToken;
    public long expiresIn;
    public long refreshExpiresIn;
    public String userId;
    public String userSig;
    public String msgSignSecret;
    public int sdkAppId;
    public boolean newUser;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    public final long getAccessTokenExpiry() {
        return expiresIn;
    }

    public final long getRefreshExpiresIn() {
        return refreshExpiresIn;
    }

    public final long getRefreshTokenExpiry() {
        return refreshExpiresIn;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getImUserId() {
        return userId;
    }

    public final String getUserSig() {
        return userSig;
    }

    public final String getImUserSig() {
        return userSig;
    }

    public final String getMsgSignSecret() {
        return msgSignSecret;
    }

    public final int getSdkAppId() {
        return sdkAppId;
    }

    public final boolean isNewUser() {
        return newUser;
    }
}
