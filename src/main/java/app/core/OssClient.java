package app.core;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import java.net.URI;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to one OSS endpoint with the given credentials and settings; requests run on the
 * shared EXECUTOR.
 */
public final class OssClient {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(5);

    public final Context context;
    public final URI endpoint;
    public final OSSCredentialProvider credentialProvider;
    public final ClientConfiguration configuration;
    public final HttpClient httpClient = new HttpClient();
    public final int maxRetryCount;
    /** The HTTP DNS client; this build has none, so requests resolve hosts as usual. */
    public final Object dnsClient = null;

    public OssClient(Context context, URI endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        this.context = context;
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration != null ? configuration : new ClientConfiguration();
        this.maxRetryCount = this.configuration.getMaxErrorRetry();
    }
}
