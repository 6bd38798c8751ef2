/*
 * Carries the phone number, its country code, the received SMS code and the auth parameters, all
 * set once when the request is built.
 */
package app.core;

/**
 * Body of the SMS login request.
 */
public final class SmsLoginRequest {
    public final String phone;
    public final String countryCode;
    public final String code;
    public final AuthParams authParams;

    public SmsLoginRequest(String phone, String countryCode, String code, AuthParams authParams) {
        this.phone = phone;
        this.countryCode = countryCode;
        this.code = code;
        this.authParams = authParams;
    }
}
