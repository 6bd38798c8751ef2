package app.core;

/**
 * Device and app facts sent with a login.
 */
public final class AuthParams {
    public String deviceId;
    public String deviceModel;
    public String deviceBrand;
    public String osVersion;
    public String appVersion;
    public String platform;
}
