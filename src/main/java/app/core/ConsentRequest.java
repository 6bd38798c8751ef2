package app.core;

/**
 * The body of a consent upload: which policy, the version agreed to, and the user who agreed.
 */
public final class ConsentRequest {
    public final String policyType;
    public final String version;
    public final String userId;

    public ConsentRequest(String policyType, String version, String userId) {
        this.policyType = policyType;
        this.version = version;
        this.userId = userId;
    }
}
