package app.core;

/**
 * One stored consent: the version of the policy the user agreed to. Stored as JSON in the
 * "consent_records" preference, keyed by policy name.
 */
public final class ConsentRecord {
    public String version;
}
