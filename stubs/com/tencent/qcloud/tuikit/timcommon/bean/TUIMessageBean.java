package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/** A chat message as the kit shows it: the IM SDK message and who sent it. */
public class TUIMessageBean implements Serializable {
    private transient V2TIMMessage v2TIMMessage;
    private String sender;
    private String nickName;
    private String nameCard;

    /** Takes the message and its sender's id, nick name and group name card. */
    public void setCommonAttribute(V2TIMMessage message) {
        this.v2TIMMessage = message;
        if (message != null) {
            sender = message.getSender();
            nickName = message.getNickName();
            nameCard = message.getNameCard();
        }
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The sender's name card in the group, or null. */
    public String getNameCard() {
        return nameCard;
    }
}
