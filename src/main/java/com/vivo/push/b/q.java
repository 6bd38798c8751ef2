/*
 * Holds an InsideNotificationItem together with a string form of it under the key notification_v1.
 * c stores the string that com.vivo.push.util.v.b returns for the item and caches it in b. d reads
 * that string back and keeps it; when it is non-empty, d turns it into an item with util.v.a and
 * sets that item's message ID from g(). e returns the cached string, falling back to util.v.b on
 * the item, and f reports the item's no-show-on-foreground setting.
 */
package com.vivo.push.b;

import android.text.TextUtils;

import com.vivo.push.d_2;
import com.vivo.push.model.InsideNotificationItem;

public final class q extends v {
    protected InsideNotificationItem a;
    private String b;

    public q() {
        super(4);
    }

    public final InsideNotificationItem d() {
        return this.a;
    }

    public final String e() {
        if (TextUtils.isEmpty(this.b)) {
            InsideNotificationItem insideNotificationItem = this.a;
            if (insideNotificationItem == null) {
                return null;
            }
            return com.vivo.push.util.v.b(insideNotificationItem);
        }
        return this.b;
    }

    public final boolean f() {
        InsideNotificationItem insideNotificationItem = this.a;
        // Returns false when no item is held.
        return insideNotificationItem != null && insideNotificationItem.isNoShowOnForeground();
    }

    @Override
    public final void c(d_2 data) {
        super.c(data);
        String json = com.vivo.push.util.v.b(this.a);
        this.b = json;
        data.a("notification_v1", json);
    }

    @Override
    public final void d(d_2 data) {
        super.d(data);
        String json = data.a("notification_v1");
        this.b = json;
        if (!TextUtils.isEmpty(json)) {
            InsideNotificationItem item = com.vivo.push.util.v.a(this.b);
            this.a = item;
            if (item != null) {
                item.setMsgId(g());
            }
        }
    }

    @Override
    public final String toString() {
        return "OnNotifyArrivedCommand";
    }

}
