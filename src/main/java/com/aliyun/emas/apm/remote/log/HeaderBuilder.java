/*
 * Builds the request headers for a reply from a packet and a HeaderInfo, keeping them in insertion
 * order.
 */
package com.aliyun.emas.apm.remote.log;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HeaderBuilder {

    /**
     * 构造通用请求头
     */
    public static Map buildHeaders(ReplyPacket replyPacket, HeaderInfo headerInfo) {
        Map headers = new LinkedHashMap();

        // Optional fields that are null are left out rather than sent empty.
        if (headerInfo.appKey != null) {
            headers.put("X-Rdwp-App-Key", headerInfo.appKey);
        }

        if (headerInfo.appId != null) {
            headers.put("X-Rdwp-App-Id", headerInfo.appId);
        }

        if (headerInfo.deviceId != null) {
            headers.put("X-Rdwp-Device-Id", headerInfo.deviceId);
        }

        if (replyPacket.requestId != null) {
            headers.put("X-Rdwp-Request-Id", replyPacket.requestId);
        }
        // Each call asks IdGenerator for new reply and session ids instead of reusing any id held
        // by the packet.
        headers.put("X-Rdwp-Reply-Id", IdGenerator.generate());
        headers.put("X-Rdwp-Session-Id", IdGenerator.generate());

        // The op code is always put, even when null, which LinkedHashMap accepts.
        headers.put("X-Rdwp-Op-Code", headerInfo.opCode);
        if (headerInfo.replyCode != null) {
            headers.put("X-Rdwp-Reply-Code", headerInfo.replyCode);
        }

        if (headerInfo.replyMessage != null) {
            headers.put("X-Rdwp-Reply-Message", headerInfo.replyMessage);
        }
        return headers;
    }
}
