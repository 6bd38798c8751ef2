package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

/** A user a message names. */
public class UserBean implements Serializable {
    private String userId;
    private String nickName;

    public UserBean(String userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
