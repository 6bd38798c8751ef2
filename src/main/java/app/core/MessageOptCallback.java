/*
 * Handles IM SDK replies about receive options and decides whether an incoming message reaches
 * RecvMessageListener.notifyMessage, or tells a DispatchTask2 whether the global option lets it
 * proceed. Kind 0 checks a group's receive option, kind 1 a one-to-one conversation's option, and
 * any other kind the global option with its daily time window. Payload is the message for kinds 0
 * and 1 and the DispatchTask2 otherwise.
 */
package app.core;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMReceiveMessageOptInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Calendar;
import java.util.List;

public final class MessageOptCallback implements V2TIMValueCallback {
    public final int kind;
    public final RecvMessageListener owner;
    public final Object payload;

    public MessageOptCallback(RecvMessageListener owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final void handleList(List list) {
        int kind = this.kind;
        RecvMessageListener owner = this.owner;
        Object payload = this.payload;
        switch(kind) {
        case 0:
            // Only the first group result is read; a null or empty list, a null group info or a
            // receive option other than 0, 2 or 3 drops the message.
            if (list != null && !list.isEmpty()) {
                V2TIMGroupInfo groupInfo = ((V2TIMGroupInfoResult)list.get(0)).getGroupInfo();
                if (groupInfo != null) {
                    int recvOpt = groupInfo.getRecvOpt();
                    V2TIMMessage message;
                    // Option 0 notifies unconditionally, while options 2 and 3 notify only when
                    // isMentioned accepts the message.
                    if (recvOpt == 0) {
                        message = (V2TIMMessage)payload;
                        RecvMessageListener.notifyMessage(owner, message);
                    } else if (recvOpt == 3) {
                        message = (V2TIMMessage)payload;
                        if (RecvMessageListener.isMentioned(owner, message)) {
                            RecvMessageListener.notifyMessage(owner, message);
                        }
                    } else if (recvOpt == 2) {
                        message = (V2TIMMessage)payload;
                        if (RecvMessageListener.isMentioned(owner, message)) {
                            RecvMessageListener.notifyMessage(owner, message);
                        }
                    }
                }
            }
            break;
        default:
            // A null or empty option list falls back to notifying, and a first entry with option 0
            // notifies too; any other option drops the message.
            if (list != null && !list.isEmpty()) {
                if (((V2TIMReceiveMessageOptInfo)list.get(0)).getC2CReceiveMessageOpt() == 0) {
                    RecvMessageListener.notifyMessage(owner, (V2TIMMessage)payload);
                }
            } else {
                RecvMessageListener.notifyMessage(owner, (V2TIMMessage)payload);
            }
        }

    }

    @Override
    public final void onError(int code, String desc) {
        int kind = this.kind;
        Object payload = this.payload;
        // A failed group query (kind 0) drops the message, a failed one-to-one query (kind 1)
        // still notifies, and for other kinds a failure lets the task proceed with true.
        switch(kind) {
        case 0:
            break;
        case 1:
            V2TIMMessage message = (V2TIMMessage)payload;
            RecvMessageListener.notifyMessage(this.owner, message);
            break;
        default:
            ((DispatchTask2)payload).onGroupQueryDone(true);
        }

    }

    @Override
    public final void onSuccess(Object result) {
        switch(this.kind) {
        case 0:
        case 1:
            List list = (List)result;
            this.handleList(list);
            break;
        default:
            V2TIMReceiveMessageOptInfo info = (V2TIMReceiveMessageOptInfo)result;
            int allReceiveMessageOpt = info.getAllReceiveMessageOpt();
            Object payload = this.payload;
            if (allReceiveMessageOpt == 0) {
                ((DispatchTask2)payload).onGroupQueryDone(true);
            } else if (allReceiveMessageOpt == 2) {
                // Duration is in seconds: a window of a full day or more always reports false, and
                // zero or negative always reports true.
                long duration = info.getDuration();
                if (duration >= 86400L) {
                    ((DispatchTask2)payload).onGroupQueryDone(false);
                    return;
                }

                if (duration <= 0L) {
                    ((DispatchTask2)payload).onGroupQueryDone(true);
                    return;
                }

                int startHour = info.getStartHour();
                int startMinute = info.getStartMinute();
                int startSecond = info.getStartSecond();
                Calendar calendar = Calendar.getInstance();
                // Seconds since midnight, built from Calendar's hour-of-day, minute and second
                // fields; the start time is converted the same way.
                int now = calendar.get(11) * 3600 + calendar.get(12) * 60 + calendar.get(13);
                int start = startHour * 3600 + startMinute * 60 + startSecond;
                // end may pass 86400: a start of 23:00 (82800) with 7200 seconds gives end 90000,
                // so at 00:30 now is 1800 and 1800 + 86400 = 88200 < 90000 counts as inside the
                // window.
                int end = (int)((long)start + duration);
                // the quiet period may run past midnight
                boolean inQuietTime = (now >= start && now < end) || now + 86400 < end;

                ((DispatchTask2)payload).onGroupQueryDone(!inQuietTime);
                return;
            }

            ((DispatchTask2)payload).onGroupQueryDone(true);
        }

    }
}
