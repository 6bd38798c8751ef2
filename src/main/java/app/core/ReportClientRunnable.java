/*
 * Runnable that performs one of two calls on a report client, chosen by the kind given at
 * construction.
 */
package app.core;

import com.aliyun.emas.apm.l$c;

public final class ReportClientRunnable implements Runnable {
    public final int kind;
    public final com.aliyun.emas.apm.l client;

    public ReportClientRunnable(com.aliyun.emas.apm.l client,int index) {
        this.kind = index;
        this.client = client;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        com.aliyun.emas.apm.l client = this.client;
        // Kind 0 calls l.g on the client, and every other kind calls l$c.b.
        switch(kind) {
            case 0:
                com.aliyun.emas.apm.l.g(client);
                return;
            default:
                        l$c.b(client);
        }
    }
}
