/*
 * Abstract subtype of RequestHandlerBase that adds no members of its own.
 */
package app.core;

public abstract class BaseRequestHandler extends RequestHandlerBase {
}
