package com.vivo.push.util;

import com.vivo.push.model.InsideNotificationItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in: a notification item to and from its JSON form.
 */
public final class v {
    private v() {
    }

    public static InsideNotificationItem a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            InsideNotificationItem item = new InsideNotificationItem();
            item.setMsgId(object.optLong("msgId", -1));
            item.setNoShowOnForeground(object.optBoolean("noShowOnForeground"));
            return item;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String b(InsideNotificationItem item) {
        if (item == null) {
            return null;
        }
        try {
            return new JSONObject().put("msgId", item.getMsgId())
                    .put("noShowOnForeground", item.isNoShowOnForeground()).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
