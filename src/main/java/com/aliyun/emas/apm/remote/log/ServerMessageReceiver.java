/*
 * Single shared entry point for raw bytes from the server. onReceive decodes them with
 * TLogReplyParser, logs the decoded text and passes both the raw bytes and the text to
 * CommandDispatcher.
 */
package com.aliyun.emas.apm.remote.log;

/**
 * 服务器消息接收器。
 */
public class ServerMessageReceiver {

    private ServerMessageReceiver() {

    }

    public static synchronized ServerMessageReceiver getInstance() {
        return ReceiverHolder.getInstance();
    }

    public void onReceive(byte[] content) {
        if (null == content) {
            RemoteLog.getInstance2().getLogger().w("receive null message from server");
            return;
        }
        String decodeResult = null;
        try {
            // A decoding failure is logged and leaves decodeResult null, but the message is still
            // dispatched with its raw bytes.
            decodeResult = TLogReplyParser.getInstance().decodeReply(content);
        } catch (Exception e) {
            RemoteLog.getInstance2().getLogger().w("parse content error", e);
        }

        RemoteLog.getInstance2().getLogger().i("receive message from server, data:" + decodeResult);
        CommandDispatcher.getInstance().dispatch(content, decodeResult);
    }

    public static abstract class ReceiverHolder {
        private static ServerMessageReceiver instance = new ServerMessageReceiver();

        public static ServerMessageReceiver getInstance() {
            return ReceiverHolder.instance;
        }
    }
}
