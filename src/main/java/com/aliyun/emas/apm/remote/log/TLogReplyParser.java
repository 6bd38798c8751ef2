/*
 * Turns a server reply into a ReplyPacket. decodeReply decodes the raw body with ByteCodec and
 * reads the bytes as UTF-8 text, and parseReply reads JSON text into the packet's fields while
 * keeping the raw bytes beside them. One shared instance is reached through getInstance.
 */
package com.aliyun.emas.apm.remote.log;

import java.io.IOException;

import app.core.JsonUtils;
import app.core.RequestParams;

public class TLogReplyParser {

    public static synchronized TLogReplyParser getInstance() {
        return InstanceHolder.getInstance();
    }

    private String replyTag = "TLogReply";

    private TLogReplyParser() {
    }

    public String decodeReply(byte[] replyRawBody) throws IOException {
        // Naming the charset as a string is one reason this method declares IOException, since new
        // String(byte[], String) throws UnsupportedEncodingException, a subclass of it.
        byte[] raw = ByteCodec.decode(replyRawBody);
        return new String(raw, "utf-8");
    }

    public ReplyPacket parseReply(final byte[] rawData, final String json) {
        // Every key is optional: a missing key leaves its packet field at the default.
        RequestParams rdwp = JsonUtils.parseObject(json);
        ReplyPacket replyPacket = new ReplyPacket();
        replyPacket.rawBody = rawData;
        if (rdwp.containsKey("type")) {
            replyPacket.type = rdwp.getString("type");
        }
        if (rdwp.containsKey("headers")) {
            // The cast assumes headers is a nested object; each X-Rdwp-* header fills one packet
            // field, and any header left out leaves its field unset.
            RequestParams headers = (RequestParams) rdwp.get("headers");
            if (headers.containsKey("X-Rdwp-App-Key")) {
                replyPacket.appKey = headers.getString("X-Rdwp-App-Key");
            }
            if (headers.containsKey("X-Rdwp-App-Id")) {
                replyPacket.appId = headers.getString("X-Rdwp-App-Id");
            }
            if (headers.containsKey("X-Rdwp-Request-Id")) {
                replyPacket.requestId = headers.getString("X-Rdwp-Request-Id");
            }
            if (headers.containsKey("X-Rdwp-Op-Code")) {
                replyPacket.opCode = headers.getString("X-Rdwp-Op-Code");
            }
            if (headers.containsKey("X-Rdwp-Reply-Id")) {
                replyPacket.replyId = headers.getString("X-Rdwp-Reply-Id");
            }
            if (headers.containsKey("X-Rdwp-Reply-Code")) {
                replyPacket.replyCode = headers.getString("X-Rdwp-Reply-Code");
            }
            if (headers.containsKey("X-Rdwp-Session-Id")) {
                replyPacket.sessionId = headers.getString("X-Rdwp-Session-Id");
            }
            if (headers.containsKey("X-Rdwp-Reply-Message")) {
                replyPacket.replyMessage = headers.getString("X-Rdwp-Reply-Message");
            }
        }
        if (rdwp.containsKey("data")) {
            // data is kept as the nested params object, not as a string.
            replyPacket.data = rdwp.getParams("data");
        }
        return replyPacket;
    }

    public static abstract class InstanceHolder
    {
        /**
         * Created when InstanceHolder is first loaded; since the constructor is private, this is
         * the only instance this code creates.
         */
        private static TLogReplyParser INSTANCE = new TLogReplyParser();

        public static TLogReplyParser getInstance() {
            return INSTANCE;
        }
    }
}
