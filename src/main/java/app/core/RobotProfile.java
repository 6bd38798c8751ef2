/*
 * Read-only model of a robot's account and avatar URL. The class has no constructor or setter that
 * assigns the private fields.
 */
package app.core;

/**
 * 机器人用户信息响应数据模型
 */
public final class RobotProfile {
    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getRobotAccount() {
        return robotAccount;
    }

    private String robotAccount;  // 机器人账号
    private String avatarUrl;     // 机器人头像 URL
}
