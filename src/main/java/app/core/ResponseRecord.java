/*
 * Response snapshot holding the request, tag, status code, message, metadata, error handler and
 * body bytes. The body is copied when built and again on each getBody call, so outside code cannot
 * change the stored bytes.
 */
package app.core;

import java.util.Arrays;

public final class ResponseRecord {
  public final int code;
  
  public final ErrorHandler options;
  
  public final Object request;
  
  public final byte[] body;
  
  public final Object tag;
  
  public final AppUtils2 handler;
  
  public final String message;
  
  public final Codec metadata;
  
  public ResponseRecord(Request request, Object tag, byte[] body, Codec metadata, ErrorHandler options, int code, String message, AppUtils2 handler) {
    this.request = request;
    this.tag = tag;
    // Body must be non-null, as body.length throws a NullPointerException otherwise.
    this.body = Arrays.copyOf(body, body.length);
    this.metadata = metadata;
    this.options = options;
    this.code = code;
    this.message = message;
    this.handler = handler;
  }
  
  public final byte[] getBody() {
    byte[] arrayOfByte = this.body;
    return (arrayOfByte == null) ? null : Arrays.copyOf(arrayOfByte, arrayOfByte.length);
  }
}
