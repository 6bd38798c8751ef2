package com.aliyun.emas.apm.remote.log;

/**
 * The server's "upload your log" command: applies for an upload for that request.
 */
public class LogUploadHandler implements CommandHandler {
    @Override
    public CommandHandler handle(ReplyPacket replyPacket) {
        UploadDispatcher.dispatch("server command", replyPacket.requestId, replyPacket.sessionId);
        return this;
    }
}
