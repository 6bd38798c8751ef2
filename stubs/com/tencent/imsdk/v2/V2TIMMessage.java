/*
 * Holds a message whose sender, and its receiver or group, are set when it is sent. getUserID and
 * isSelf compare the sender with whoever is logged in at the time of the call.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A message; created by the message manager, filled in when sent. */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    /**
     * These type numbers match the SDK's, but the SDK's image, sound, video, location and other
     * types have no constant or element here.
     */
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;

    String msgID;
    String sender;
    String receiver;
    String groupID;
    String nickName;
    String nameCard;
    String faceUrl;
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    final int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMFaceElem faceElem;
    V2TIMFileElem fileElem;
    private String cloudCustomData;
    private List<String> groupAtUserList = new ArrayList<>();

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The sender's name card in the group, when sent. */
    public String getNameCard() {
        return nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** For a one-to-one message, the other party as the logged-in user sees it; null in a group. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser()) ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since 1970. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    public V2TIMFileElem getFileElem() {
        return fileElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }
}
