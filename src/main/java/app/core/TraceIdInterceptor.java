/*
 * Adds a trace id header to an outgoing HTTP request when a trace id is known for the current call
 * and the request URL matches one of the configured filters. The id comes from the reporter
 * decoding the chain's call. Filters come from the scheduler's client config and are checked only
 * while the manager's state counter is above zero. The request, with or without the extra header,
 * is then passed to chain.proceed.
 */
package app.core;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TraceIdInterceptor implements Transformer {
    @Override
    public final HttpResponse transform(InterceptorChain chain) {
        String traceId;
        NetworkEventReporter reporter = TraceHelper.reporter;
        CallState call = chain.call;
        // If there is no call, or no metrics for it, traceId stays null and all header logic is
        // skipped.
        if (call == null) {
            traceId = null;
        } else {
            NetworkMetrics metrics = reporter.reporter.decode(call);
            if (metrics != null) {
                traceId = metrics.traceId;
            } else {
                traceId = null;
            }
        }
        HttpRequest request = chain.request;
        if (!TextUtils.isEmpty(traceId)) {
            // A null or unparseable URL gives no RequestInfo, so no header is added.
            okhttp3.HttpUrl parsedUrl = request.url == null ? null : okhttp3.HttpUrl.parse(request.url);
            RequestInfo requestInfo = parsedUrl == null ? null : new RequestInfo(parsedUrl);
            boolean shouldAddHeader = false;
            if (requestInfo != null) {
                NetworkRequestHandler handler = SchedulerHolder.scheduler;
                int activeCount = HaNetworkManager.instance.state.get();
                boolean matched = false;
                if (activeCount > 0) {
                    List list = (List) handler.clientConfig;
                    // Filters are tried in order and the loop stops at the first match; a missing
                    // or empty list counts as no match.
                    if (list != null && !list.isEmpty()) {
                        for (String filter : (List<String>) handler.clientConfig) {
                            matched = NetworkRequestHandler.matchesFilter(filter, requestInfo.url());
                            if (matched) {
                                break;
                            }
                        }
                        DebugLog.trace();
                    } else {
                        DebugLog.trace();
                    }
                }
                shouldAddHeader = matched;
            }
            if (shouldAddHeader) {
                // The headers are copied into a new map before the id is added, so the original
                // request's map is left unchanged.
                Map<String, String> headers = new LinkedHashMap<>(request.headers);
                headers.put("EagleEye-TraceId", traceId);
                request = new HttpRequest(request.method, request.url, headers, request.body);
            } else {
                // Even without the header, the request goes through the builder, so every path
                // hands chain.proceed a rebuilt request.
                request = new HttpRequest(request.method, request.url, new LinkedHashMap<>(request.headers), request.body);
            }
        } else {
            request = new HttpRequest(request.method, request.url, new LinkedHashMap<>(request.headers), request.body);
        }
        return chain.proceed(request);
    }
}
