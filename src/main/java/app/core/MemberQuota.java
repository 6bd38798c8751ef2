package app.core;

/**
 * One member entry of a benefit quota, as the server sends it.
 */
public final class MemberQuota {
}
