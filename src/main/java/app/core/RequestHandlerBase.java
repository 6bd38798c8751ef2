package app.core;

/**
 * Common base of the request handlers; it declares nothing itself.
 */
public abstract class RequestHandlerBase {
}
