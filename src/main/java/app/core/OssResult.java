package app.core;

/**
 * The result of an object storage request whose response carries no body to parse.
 */
public final class OssResult {
}
