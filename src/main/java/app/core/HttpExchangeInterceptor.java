/*
 * Runs one HTTP exchange through the recorder and its codec. It writes the headers, honours an
 * Expect: 100-continue header before streaming the body, and finishes the request. It then reads
 * the response headers, skipping one informational response other than 101, and attaches a body. A
 * send failure that the recorder marked as failed is held while the response is still read. If
 * that read also fails, the read error is added to it as suppressed, and every throwable is
 * rethrown unchecked.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.net.ProtocolException;

import okhttp3.internal.http.HttpMethod;

/**
 * Last interceptor in the chain: sends the request and reads the server's response.
 */
public final class HttpExchangeInterceptor implements Transformer {

  /**
   * When true and the final code is 101, the response gets IoUtils.EMPTY_RESPONSE as its body
   * instead of a body opened by the recorder.
   */
  public final boolean forWebSocket;

  public HttpExchangeInterceptor(boolean forWebSocket) {
    this.forWebSocket = forWebSocket;
  }

  @Override public HttpResponse transform(InterceptorChain chain) {
    try {
      CallRecorder recorder = chain.recorder;
      Preconditions.checkNotNull(recorder);

      RealConnection connection = recorder.connection;
      HttpRequest request = chain.request;
      HttpBody requestBody = request.body;
      // Taken before the headers are written, so sentRequestAtMillis covers any 100-continue wait
      // as well.
      long sentRequestMillis = System.currentTimeMillis();

      // Cleared once requestDone has run; the send and read steps check it, so requestDone runs at
      // most once per exchange.
      boolean invokeStartEvent = true;
      ResponseBuilder responseBuilder = null;
      IOException sendRequestException = null;
      try {
        recorder.writeRequestHeaders(request);

        if (HttpMethod.permitsRequestBody((String) request.method) && requestBody != null) {
          // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
          // Continue" response before transmitting the request body. If we don't get that, return
          // what we did get (such as a 4xx response) without ever transmitting the request body.
          if ("100-continue".equalsIgnoreCase(((HeaderList) request.headers).get("Expect"))) {
            // The headers are flushed so the server can answer the Expect header before any body
            // bytes are buffered.
            try {
              ((HttpExchange) recorder.codec).flushRequest();
            } catch (IOException e) {
              recorder.trackFailure(e);
              throw e;
            }
            // A null builder means the server agreed to continue and the body is written below; a
            // non-null builder is a final response, and the body is never sent.
            responseBuilder = recorder.readResponseHeaders(true);
            recorder.requestDone();
            invokeStartEvent = false;
          }
          if (responseBuilder == null) {
            // Write the request body if the "Expect: 100-continue" expectation was met.
            recorder.open = false;
            long contentLength = requestBody.contentLength();
            CallState call = (CallState) recorder.call;
            NetworkEventReporter rep = TraceHelper.reporter;
            if (call != null) {
              // Post a timing event for the start of the body write.
              NoOpTask task = rep.reporter;
              long dispatchTime = SystemClock.elapsedRealtime();
              ConstantsHolder.DEFAULT_INSTANCE
                  .handler
                  .post(new MetricsEventRunnable(task, call, dispatchTime, 0));
            }
            ByteSink requestBodyOut = ((HttpExchange) recorder.codec).createRequestBody(request,
                contentLength);
            RequestBodySink bufferedRequestBody = new RequestBodySink(recorder, requestBodyOut,
                contentLength);
            // The body streams through RequestBodySink into the codec's sink; closing it after
            // writeTo ends the body before finishRequest runs.
            RequestBodyBuffer buffered = new RequestBodyBuffer(bufferedRequestBody);
            requestBody.writeTo(buffered);
            buffered.close();
          } else {
            ((CallState) recorder.call).messageDone(recorder, true, false, null);
            if (connection.activeStream == null) {
              // The expectation wasn't met: prevent a connection that is not multiplexed from being
              // reused.
              ((HttpExchange) recorder.codec).connection().noNewExchanges();
            }
          }
        } else {
          ((CallState) recorder.call).messageDone(recorder, true, false, null);
        }

        // Reached on every path that did not throw: after a written body, a refused expectation,
        // or a method without a body.
        try {
          ((HttpExchange) recorder.codec).finishRequest();
        } catch (IOException e) {
          recorder.trackFailure(e);
          throw e;
        }
      } catch (IOException e) {
        // Only go on to read a response if the exchange recorded a failure.
        if (e instanceof ShutdownException) {
          throw e;
        }
        // Only errors already passed to trackFailure are held here; any other error aborts the
        // exchange at once.
        if (!recorder.failed) {
          throw e;
        }
        sendRequestException = e;
      }

      try {
        int code;
        HttpResponse response;
        // Already set when the 100-continue wait produced the final response.
        if (responseBuilder == null) {
          responseBuilder = recorder.readResponseHeaders(false);
          Preconditions.checkNotNull(responseBuilder);
          if (invokeStartEvent) {
            recorder.requestDone();
            invokeStartEvent = false;
          }
        }
        responseBuilder.request = request;
        responseBuilder.protocol = connection.protocol;
        responseBuilder.sentRequestAtMillis = sentRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
        HttpResponse response2 = responseBuilder.build();
        code = response2.code;
        // Informational responses other than 101: read the real response that follows.
        if (code == 100 || (102 <= code && code < 200)) {
          responseBuilder = recorder.readResponseHeaders(false);
          Preconditions.checkNotNull(responseBuilder);
          if (invokeStartEvent) {
            recorder.requestDone();
          }
          responseBuilder.request = request;
          responseBuilder.protocol = connection.protocol;
          responseBuilder.sentRequestAtMillis = sentRequestMillis;
          responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
          response2 = responseBuilder.build();
          code = response2.code;
        }
        recorder.responseHeadersEnd(response2);
        if (forWebSocket && code == 101) {
          ResponseBuilder emptyResponse = new ResponseBuilder(response2);
          emptyResponse.body = IoUtils.EMPTY_RESPONSE;
          response = emptyResponse.build();
        } else {
          ResponseBuilder builder = new ResponseBuilder(response2);
          builder.body = recorder.openResponseBody(response2);
          response = builder.build();
        }
        // Connection: close on either the request or the response stops new exchanges on this
        // connection.
        if ("close".equalsIgnoreCase(((HeaderList) response.request.headers).get("Connection"))
            || "close".equalsIgnoreCase(HttpResponse.header(response, "Connection"))) {
          ((HttpExchange) recorder.codec).connection().noNewExchanges();
        }
        // For 204 and 205, a declared length above zero throws ProtocolException; a missing body
        // gives -1 and passes.
        if ((code == 204 || code == 205)) {
          long len;
          ResponseBody body = response.body;
          if (body != null) {
            len = ((StreamedResponseBody) body).contentLength;
          } else {
            len = -1;
          }
          if (len > 0) {
            throw new ProtocolException(
                new StringBuilder()
                    .append("HTTP ")
                    .append(code)
                    .append(" had non-zero Content-Length: ")
                    .append(body != null ? ((StreamedResponseBody) body).contentLength : null)
                    .toString());
          }
        }
        return response;
      } catch (IOException e) {
        // The send error is the primary cause, and the read error is kept as suppressed.
        if (sendRequestException != null) {
          sendRequestException.addSuppressed(e);
          throw sendRequestException;
        }
        throw e;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to the erased T lets a checked exception escape without a throws clause;
    // the RuntimeException return type lets callers write throw sneakyThrow(t).
    throw (T) thrown;
  }
}
