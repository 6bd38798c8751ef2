package com.aliyun.emas.apm.remote.log;

import java.io.IOException;

import app.core.qd1;
import app.core.xd1;

public class TLogReplyParser {

    /**
     * Returns the one instance created when the holder class loads, so every call yields the same
     * parser.
     */
    public static synchronized TLogReplyParser getInstance() {
        return InstanceHolder.getInstance();
    }

    private String replyTag = "TLogReply";

    private TLogReplyParser() {
    }

    /**
     * The body is first decoded by ByteCodec, and the resulting bytes are then read as UTF-8 text.
     * A decode failure surfaces as the declared IOException.
     */
    public String decodeReply(byte[] replyRawBody) throws IOException {
        byte[] raw = ByteCodec.decode(replyRawBody);
        return new String(raw, "utf-8");
    }

    /**
     * Each field is set only when its key is present, so a missing key leaves that field at its
     * default. rawData is stored as given alongside the parsed fields.
     */
    public ReplyPacket parseReply(final byte[] rawData, final String json) {
        xd1 rdwp = qd1.f(json);
        ReplyPacket replyPacket = new ReplyPacket();
        replyPacket.rawBody = rawData;
        if (rdwp.containsKey("type")) {
            replyPacket.type = rdwp.p("type");
        }
        if (rdwp.containsKey("headers")) {
            // If "headers" holds a value of another type, this cast throws and no packet is
            // returned.
            xd1 headers = (xd1) rdwp.get("headers");
            if (headers.containsKey("X-Rdwp-App-Key")) {
                replyPacket.appKey = headers.p("X-Rdwp-App-Key");
            }
            if (headers.containsKey("X-Rdwp-App-Id")) {
                replyPacket.appId = headers.p("X-Rdwp-App-Id");
            }
            if (headers.containsKey("X-Rdwp-Request-Id")) {
                replyPacket.requestId = headers.p("X-Rdwp-Request-Id");
            }
            if (headers.containsKey("X-Rdwp-Op-Code")) {
                replyPacket.opCode = headers.p("X-Rdwp-Op-Code");
            }
            if (headers.containsKey("X-Rdwp-Reply-Id")) {
                replyPacket.replyId = headers.p("X-Rdwp-Reply-Id");
            }
            if (headers.containsKey("X-Rdwp-Reply-Code")) {
                replyPacket.replyCode = headers.p("X-Rdwp-Reply-Code");
            }
            if (headers.containsKey("X-Rdwp-Session-Id")) {
                replyPacket.sessionId = headers.p("X-Rdwp-Session-Id");
            }
            if (headers.containsKey("X-Rdwp-Reply-Message")) {
                replyPacket.replyMessage = headers.p("X-Rdwp-Reply-Message");
            }
        }
        if (rdwp.containsKey("data")) {
            replyPacket.data = rdwp.n("data");
        }
        return replyPacket;
    }

    /**
     * Holds the single instance. The private constructor prevents any other instance from being
     * created.
     */
    public static abstract class InstanceHolder
    {
        private static TLogReplyParser INSTANCE = new TLogReplyParser();

        public static TLogReplyParser getInstance() {
            return INSTANCE;
        }
    }
}
