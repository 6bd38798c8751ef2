/*
 * Turns an interceptor chain into an HttpResponse through a single method.
 */
package app.core;

public interface Transformer {
    HttpResponse transform(InterceptorChain chain);
}
