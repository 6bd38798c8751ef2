/*
 * Handles a reply to an apply-upload request. It parses the reply payload, and when the reply
 * carries at least one file token entry it passes the upload id, token type and entries to
 * UploadDispatcher. Parse or dispatch failures are logged as warnings, and the handler always
 * returns itself.
 */
package com.aliyun.emas.apm.remote.log;

/**
 * Description 申请上传log回复处理器
 */
public class ApplyUploadReplyHandler implements CommandHandler {
    @Override
    public CommandHandler handle(ReplyPacket reply) {
        try {
            RemoteLog.getInstance2().getLogger().i("start to handle apply upload file reply task");
            ApplyUploadReply uploadFileReply = new ApplyUploadReply();
            uploadFileReply.parse(reply.data);
            String uploadId = uploadFileReply.uploadId;
            FileInfoEntry[] tokenInfo = uploadFileReply.tokenInfos;
            if (tokenInfo != null && tokenInfo.length > 0) {
                // 将文件上传任务交给上传调度器执行
                UploadDispatcher.uploadFiles(reply, uploadId, uploadFileReply.tokenType, tokenInfo);
            }
        } catch (Exception e) {
            RemoteLog.getInstance2().getLogger().w("handle apply upload file reply task failed", e);
        }
        return this;
    }
}
