package com.vivo.push.b;

import com.vivo.push.d_2;

/**
 * Stand-in: a push command that carries the id of the message it concerns.
 */
public abstract class v extends com.vivo.push.v {
    private long msgId = -1;

    public v(int type) {
        super(type);
    }

    public final long g() {
        return msgId;
    }

    @Override
    public void c(d_2 data) {
        super.c(data);
        data.a("message_id", String.valueOf(msgId));
    }

    @Override
    public void d(d_2 data) {
        super.d(data);
        String id = data.a("message_id");
        msgId = id == null ? -1 : Long.parseLong(id);
    }
}
