/*
 * Uploads a local file to OSS with temporary STS credentials read from the command's params map,
 * and reports the outcome through a ReportListener. upload checks the six OSS parameters, builds
 * an OSSClient, optionally copies the file into a directory named by appId, then hands off to
 * putObject, which does a blocking put. Each failing stage reports its own code (ossParmsNull,
 * ossInitError, fileCopyError, ossPutError) with "empty" as the second argument, and returns
 * without trying later stages.
 */
package com.aliyun.emas.apm.remote.log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OssUploader {

    /**
     * Failures are reported to the listener and logged instead of thrown; listener may be null,
     * and then failures are only logged when a logger exists.
     */
    public void upload(final CommandContext context, String path, ReportListener listener) {
        if (context == null || context.params == null) {
            if (listener != null) {
                listener.report("ossParmsNull", "empty", "uploader params is null");
            }
            if(RemoteLog.getInstance2().getLogger() != null){
                RemoteLog.getInstance2().getLogger().w("upload to oss failed as uploader params is null, file=" + path);
            }
            return;
        }
        Context appContext = context.context;

        // Each cast assumes a String value; any other type throws ClassCastException here, before
        // the emptiness check and outside any try block.
        String ossAccessKey = (String) context.params.get("ossAccessKey");
        String ossSecretKey = (String) context.params.get("ossSecretKey");
        String ossSecToken = (String) context.params.get("ossSecurityToken");
        String ossEndpoint = (String) context.params.get("ossEndpoint");
        String ossObjectName = (String) context.params.get("ossObjectKey");
        String ossBucketName = (String) context.params.get("ossBucketName");

        OSSStsTokenCredentialProvider credentialProvider;
        OSSClient oss;

        // All six values are required; one missing or empty value stops the upload before any
        // client is built.
        if (TextUtils.isEmpty(ossAccessKey) || TextUtils.isEmpty(ossSecretKey) || TextUtils.isEmpty(ossSecToken)
                || TextUtils.isEmpty(ossEndpoint) || TextUtils.isEmpty(ossObjectName) || TextUtils.isEmpty(ossBucketName)) {
            if (listener != null) {
                listener.report("ossParmsNull", "empty",
                        "has oss param is null or empty");
            }
            if(RemoteLog.getInstance2().getLogger() != null){
                RemoteLog.getInstance2().getLogger().w("upload to oss failed as oss param is null or empty, file=" + path);
            }
            return;
        }
        try {
            ClientConfiguration conf = new ClientConfiguration();
            // Connect and socket timeouts are 15 * 1000 = 15000 ms; a failed request is retried at
            // most 2 more times, and this client runs at most 5 requests at once.
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            // Turns on the OSS SDK's static log output each time a client is built here.
            OSSLog.enableLog();
            credentialProvider = new OSSStsTokenCredentialProvider(ossAccessKey, ossSecretKey, ossSecToken);
            oss = new OSSClient(appContext, ossEndpoint, credentialProvider, conf);

        } catch (Exception e) {
            if(RemoteLog.getInstance2().getLogger() != null){
                RemoteLog.getInstance2().getLogger().w("upload to oss failed as init oss client failed, file=" + path, e);
            }
            if (listener != null) {
                listener.report("ossInitError", "empty",
                        "init oss client failed");
            }
            return;
        }

        // With a non-empty appId, the file is copied into a directory whose path is the appId
        // string, and the copy is uploaded instead of the original.
        if (!TextUtils.isEmpty(context.appId)) {
            String newPath = context.appId;
            File newPathParent = new File(newPath);
            if (!newPathParent.exists()) {
                newPathParent.mkdirs();
            }

            File file = new File(path);
            try {
                File newFile = FileCopyUtils.copyFileWithRetry(file, new File(newPathParent, file.getName()));
                // If the copy returns null or the copied file does not exist, the original path is
                // uploaded, so a copy that fails without throwing still lets the upload go ahead.
                if (newFile != null && newFile.exists()) {
                    path = newFile.getAbsolutePath();
                    putObject(path, listener, oss, ossBucketName, ossObjectName);
                } else {
                    putObject(path, listener, oss, ossBucketName, ossObjectName);
                }

            } catch (Exception e) {
                // Reached when the copy throws; putObject catches its own exceptions, so upload
                // errors are never reported here as fileCopyError.
                RemoteLog.getInstance2().getLogger().w("upload to oss failed as copy file failed, file=" + path, e);

                if (listener != null) {
                    listener.report("fileCopyError", "empty",
                            "copy file failed");
                }
            }
        } else {
            putObject(path, listener, oss, ossBucketName, ossObjectName);
        }
    }

    /**
     * Sends the file as one PutObjectRequest and blocks until it finishes; on success the
     * two-argument report gets the local path and the object key, and on failure the
     * three-argument report gets ossPutError plus details.
     */
    public void putObject(String path, ReportListener listener, OSS oss, String ossBucketName, String ossObjectName) {

        try {
            // 构造上传请求。
            PutObjectRequest put = new PutObjectRequest(ossBucketName, ossObjectName, path);
            // A null result sends nothing to the listener.
            if (oss.putObject(put) != null) {
                RemoteLog.getInstance2().getLogger().i("upload to oss success");
                if (listener != null) listener.report(path, ossObjectName);
            }
        } catch (ClientException clientExcepion) {
            // ClientException covers local and network failures, and only its message goes into
            // the report.
            String info = clientExcepion.getMessage();
            RemoteLog.getInstance2().getLogger().w("upload to oss failed as client exception", clientExcepion);
            if (listener != null) listener.report("ossPutError", "empty", "client Exception ->" + info + "\n");
        } catch (ServiceException serviceException) {
            // 服务异常。
            String info = serviceException.getErrorCode();
            // ServiceException carries the server's error code and raw response, and both go into
            // the report.
            String rawMessage = serviceException.getRawMessage();
            RemoteLog.getInstance2().getLogger().w("upload to oss failed as service exception", serviceException);
            if (listener != null) listener.report("ossPutError", "empty", "service Exception -> errorCode :" + info + " rawMessage:" + rawMessage);
        } catch (Exception e) {
            String info = e.getMessage();
            RemoteLog.getInstance2().getLogger().w("upload to oss failed as exception", e);
            if (listener != null) listener.report("ossPutError", "empty", "exception ->" + info + "\n");
        }
    }

    /**
     * Builds a TaskInfo whose text is "oss"; no other field is set here.
     */
    public TaskInfo createUploadResult() {
        TaskInfo uploadResult = new TaskInfo();
        uploadResult.text = "oss";

        return uploadResult;
    }
}
