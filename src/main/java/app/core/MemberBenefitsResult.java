package app.core;

/**
 * The server's answer to a group member benefits update.
 */
public final class MemberBenefitsResult {
}
