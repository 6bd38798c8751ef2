package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings for an HttpClient, set field by field and read once by new HttpClient(builder):
 * timeouts in milliseconds (0 keeps the client's default), whether a failed connection is
 * retried, the allowed connection specs (null allows the default ones), an optional certificate
 * pinner and the interceptors every call goes through, in order.
 */
public final class HttpClientBuilder {
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public boolean retryOnConnectionFailure = true;
    public List connectionSpecs;
    public CertPinner pinner;
    public final ArrayList interceptors = new ArrayList();
}
