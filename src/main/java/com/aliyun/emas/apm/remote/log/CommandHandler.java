package com.aliyun.emas.apm.remote.log;

/**
 * 命令处理接口
 */
public interface CommandHandler {

    /**
     * 命令处理方法
     */
    CommandHandler handle(ReplyPacket replyPacket);

}
