package app.core;

/**
 * One member entry of a benefit quota, as the server sends it.
 */
public final class MemberQuota {
    private String userId;
    private String nickName;

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
