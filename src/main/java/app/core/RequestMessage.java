package app.core;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

import java.net.URI;
import java.util.HashMap;

/**
 * One request to OSS before it is signed and sent. method counts from 1: DELETE, GET, HEAD, POST,
 * PUT, OPTIONS.
 */
public final class RequestMessage {
    public boolean authorizationRequired;
    public URI endpoint;
    public int method;
    public String bucketName;
    public String objectKey;
    public String uploadFilePath;
    public final HashMap<String, String> headers = new HashMap<>();
    public boolean httpDnsEnabled;
    public OSSCredentialProvider credentialProvider;
    public boolean hostExcluded;
}
