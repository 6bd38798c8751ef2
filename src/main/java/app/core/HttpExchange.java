/*
 * Contract for carrying one HTTP request and response over a RealConnection: writing the request
 * and its body, reading response headers, body and trailers, and cancelling the exchange.
 */
package app.core;

import java.io.IOException;

public interface HttpExchange {

    void cancel();

    void flushRequest() throws IOException;

    void writeRequest(HttpRequest httpRequest) throws IOException;

    ByteSink createRequestBody(HttpRequest httpRequest, long contentLength);

    void finishRequest() throws IOException;

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(HttpResponse httpResponse);

    StreamSource openResponseBody(HttpResponse httpResponse) throws java.io.IOException;

    HeaderList trailers();

    RealConnection connection();
}
