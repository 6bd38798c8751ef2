/*
 * Records the end of an HTTP response's headers in the metrics entry kept for one request. run
 * looks the entry up by the request tag and does nothing when no entry exists. Otherwise it stamps
 * the timestamp, adds the header size, stores the status, appends a responseHeadersEnd TimingEvent
 * and then flushes the tracker.
 */
package app.core;

import android.text.TextUtils;

public final class ResponseHeadersEndTask implements Runnable {
   public final ReceiverTracker loader;
   public final Object requestTag;
   public final long timestamp;
   public final String responseHeaders;
   public final int statusCode;
   public final String statusText;

   public ResponseHeadersEndTask(ReceiverTracker decoder, CallState requestTracker, long timestamp, String headers, int statusCode, String statusText) {
      this.loader = decoder;
      this.requestTag = requestTracker;
      this.timestamp = timestamp;
      this.responseHeaders = headers;
      this.statusCode = statusCode;
      this.statusText = statusText;
   }

   @Override
   public final void run() {
      ReceiverTracker registry = this.loader;
      Object tagKey = this.requestTag;
      NetworkMetrics data = registry.decode(tagKey);
      if (data != null) {
         long headerTimeout = this.timestamp;
         // responseHeadersEnd and callStart both receive this same timestamp.
         data.responseHeadersEnd = headerTimeout;
         data.callStart = headerTimeout;
         String headers = this.responseHeaders;
         if (!TextUtils.isEmpty(headers)) {
            // The size is counted in bytes of the platform default charset and added to any
            // earlier total rather than replacing it; null or empty headers add nothing.
            data.responseHeaderSize += (long)headers.getBytes().length;
         }

         int statusCode = this.statusCode;
         data.httpCode = statusCode;
         String statusText = this.statusText;
         // The status text is kept in the contentType field.
         data.contentType = statusText;
         TimingEvent event = new TimingEvent("responseHeadersEnd", this.timestamp);
         event.headers = headers;
         event.statusCode = statusCode;
         data.addEvent(event);
         registry.flush();
         tagKey.toString();
         DebugLog.trace();
      }

   }
}
