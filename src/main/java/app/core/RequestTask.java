/*
 * Turns an app RequestMessage into the OSS SDK's own request message and signs it when
 * authorization is required. It then sends it with the handler's HTTP client, trying again after
 * an IOException. An upload body is read fully into memory once, before the first attempt. The
 * latch is counted down in a finally block, so a waiter is released whether the call returns or
 * throws.
 */
package app.core;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Signs one OSS request with its credentials and sends it with the context's HTTP client, trying
 * again after an I/O failure up to maxRetryCount times. The latch opens when it is done.
 */
public final class RequestTask implements Callable<HttpResponse> {
    public final RequestMessage message;
    public final CountDownLatchHolder answer;
    public final NetworkRequestHandler context;
    /**
     * Counts the extra attempts after the first one: 0 means one send, and 2 means up to three.
     */
    public final int maxRetryCount;

    public RequestTask(RequestMessage message, CountDownLatchHolder answer, NetworkRequestHandler context, int maxRetryCount) {
        this.message = message;
        this.answer = answer;
        this.context = context;
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public final HttpResponse call() throws Exception {
        try {
            com.alibaba.sdk.android.oss.internal.RequestMessage signed = new com.alibaba.sdk.android.oss.internal.RequestMessage();
            signed.setEndpoint(message.endpoint);
            // method counts from 1, so 1 selects the first HttpMethod constant.
            signed.setMethod(HttpMethod.values()[message.method - 1]);
            signed.setBucketName(message.bucketName);
            signed.setObjectKey(message.objectKey);
            // The headers are copied, so changes made to the SDK message's headers leave
            // message.headers unchanged.
            signed.setHeaders(new HashMap<>(message.headers));
            signed.setCredentialProvider(message.credentialProvider);
            signed.setIsAuthorizationRequired(message.authorizationRequired);
            signed.setIsInCustomCnameExcludeList(message.hostExcluded);
            if (message.authorizationRequired) {
                // Signing runs before the headers are read below, so the request that is sent
                // carries whatever signing set.
                OSSUtils.signRequest(signed);
            }
            Map<String, String> headers = signed.getHeaders();
            HttpBody body = message.uploadFilePath == null ? null
                    : new HttpBody(new MediaType(headers.get("Content-Type")), readFile(message.uploadFilePath));
            HttpRequest request = new HttpRequest(signed.getMethod().name(), signed.buildCanonicalURL(), headers, body);
            IOException failure = null;
            // With maxRetryCount 2, attempts 0, 1 and 2 run. The first success returns, and only
            // the last IOException is kept.
            for (int attempt = 0; attempt <= maxRetryCount; attempt++) {
                try {
                    return new HttpCall((HttpClient) context.hostList, request).execute();
                } catch (IOException e) {
                    failure = e;
                }
            }
            // Reached only when every attempt threw.
            throw new ClientException(failure.getMessage(), failure);
        } finally {
            answer.latch.countDown();
        }
    }

    private static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
