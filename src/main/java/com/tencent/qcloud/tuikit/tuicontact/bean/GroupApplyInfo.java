/*
 * Wraps one group join application from the IM SDK and adds display fields that are filled in
 * later through setters. Getters that read the wrapped application tolerate a null one, returning
 * either null or an empty string depending on the getter. The name card, nickname and status
 * fields start as null or 0 until set.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

import java.io.Serializable;

public class GroupApplyInfo implements Serializable {
    /**
     * These are the values meant for the status field set through setStatus. UNHANDLED is also
     * compared against the SDK's handle status in isStatusHandled.
     */
    public static final int UNHANDLED = 0;
    public static final int APPLIED = 1;
    public static final int REFUSED = -1;
    private final V2TIMGroupApplication timGroupApplication;
    private String fromUserNameCard;
    private String toUserNameCard;
    private String toUserNickName;
    private int status;

    public GroupApplyInfo(V2TIMGroupApplication timGroupApplication) {
        this.timGroupApplication = timGroupApplication;
    }

    public String getAddWording() {
        return timGroupApplication != null ? timGroupApplication.getRequestMsg() : null;
    }

    /**
     * Returns the same value as getFromUserID, except with a null application, where this returns
     * "" and that returns null.
     */
    public String getFromUser() {
        return timGroupApplication != null ? timGroupApplication.getFromUser() : "";
    }

    public String getFromUserFaceUrl() {
        return timGroupApplication != null ? timGroupApplication.getFromUserFaceUrl() : null;
    }

    public String getFromUserID() {
        return timGroupApplication != null ? timGroupApplication.getFromUser() : null;
    }

    public String getFromUserNickName() {
        return timGroupApplication != null ? timGroupApplication.getFromUserNickName() : "";
    }

    public String getGroupID() {
        return timGroupApplication != null ? timGroupApplication.getGroupID() : null;
    }

    public String getRequestMsg() {
        return timGroupApplication != null ? timGroupApplication.getRequestMsg() : "";
    }

    public String getToUser() {
        return timGroupApplication != null ? timGroupApplication.getToUser() : "";
    }

    public boolean isStatusHandled() {
        // Reads the wrapped application's handle status rather than the local status field, so
        // setStatus never changes this result. A null application counts as unhandled.
        return timGroupApplication != null && timGroupApplication.getHandleStatus() != UNHANDLED;
    }

    public String getFromUserNameCard() {
        return fromUserNameCard;
    }

    public V2TIMGroupApplication getGroupApplication() {
        return timGroupApplication;
    }

    public int getStatus() {
        return status;
    }

    public String getToUserNameCard() {
        return toUserNameCard;
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    public void setFromUserNameCard(String fromUserNameCard) {
        this.fromUserNameCard = fromUserNameCard;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToUserNameCard(String toUserNameCard) {
        this.toUserNameCard = toUserNameCard;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }
}
