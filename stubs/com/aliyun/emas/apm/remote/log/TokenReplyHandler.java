package com.aliyun.emas.apm.remote.log;

/**
 * The server's reply with fresh upload tokens: read like an apply-upload reply.
 */
public class TokenReplyHandler implements CommandHandler {
    @Override
    public CommandHandler handle(ReplyPacket replyPacket) {
        new ApplyUploadReplyHandler().handle(replyPacket);
        return this;
    }
}
