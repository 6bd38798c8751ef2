package com.aliyun.emas.apm.remote.log;

import java.util.Map;

/**
 * Starts log uploads: dispatch asks the log server to upload (it answers with upload tokens),
 * uploadFiles sends each file the server gave a token for through the log manager.
 */
public final class UploadDispatcher {
    private UploadDispatcher() {
    }

    /** Asks the server for an upload; comment, requestId and sessionId only go to the log. */
    public static void dispatch(String comment, String requestId, String sessionId) {
        RemoteLog remoteLog = RemoteLog.getInstance2();
        RequestInfo info = new RequestInfo();
        info.appKey = remoteLog.getAppKey();
        info.appSecret = remoteLog.getAppSecret();
        info.deviceId = RemoteLog.getDeviceId();
        remoteLog.getLogger().i("apply upload, comment=" + comment + ", requestId=" + requestId + ", sessionId=" + sessionId);
        RemoteLogRequest.sendReport(remoteLog.getContext(), info);
    }

    public static void uploadFiles(ReplyPacket reply, String uploadId, String tokenType, FileInfoEntry[] tokenInfos) {
        RemoteLog remoteLog = RemoteLog.getInstance2();
        for (FileInfoEntry entry : tokenInfos) {
            if (entry == null || entry.fileInfo == null || entry.fileInfo.absolutePath == null) {
                continue;
            }
            CommandContext context = new CommandContext();
            context.copyFrom(reply);
            context.context = remoteLog.getContext();
            context.appKey = remoteLog.getAppKey();
            context.deviceId = RemoteLog.getDeviceId();
            Map<String, String> params = entry;
            context.params = params;
            remoteLog.getLogManager().upload(context, entry.fileInfo.absolutePath, new ReportListener() {
                @Override
                public void report(String success, String message) {
                    remoteLog.getLogger().i("upload " + uploadId + " (" + tokenType + "): " + success + " " + message);
                }

                @Override
                public void report(String success, String message, String indexTag) {
                    report(success, message + " " + indexTag);
                }
            });
        }
    }
}
