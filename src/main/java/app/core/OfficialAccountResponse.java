package app.core;

/**
 * The data of the official account request's answer; it is read as an OfficialAccountResult.
 */
public final class OfficialAccountResponse extends OfficialAccountResult {
}
