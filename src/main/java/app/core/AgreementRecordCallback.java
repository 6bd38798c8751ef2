package app.core;

/**
 * Reports how recording the user's consent to one agreement version went; kind 0 is the privacy
 * policy, any other kind the terms of service.
 */
public final class AgreementRecordCallback implements ApiCallback3 {
    public final String version;
    public final int kind;

    public AgreementRecordCallback(String version, int kind) {
        this.version = version;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
    }

    @Override
    public final void onError(int code, String message) {
        String policy = kind == 0 ? "PRIVACY_POLICY" : "TERMS_OF_SERVICE";
        Logger2.w("LoginActivity", "record " + policy + " " + version + " failed: " + code + " " + message);
    }
}
