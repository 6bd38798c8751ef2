/*
 * Holds a service name, its one method name and three parameter keys as string constants. Any
 * caller and provider exchanging calls under these names must use the same spellings.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

public final class RobotAvatarServiceConst {
    private RobotAvatarServiceConst() {}

    public static final String SERVICE_NAME = "maiyou_robot_avatar_service";
    public static final String METHOD_FETCH_GROUP_AVATAR = "fetch_robot_group_avatar";

    public static final String PARAM_GROUP_ID = "groupId";
    public static final String PARAM_AVATAR_URL = "avatarUrl";
    public static final String PARAM_ROBOT_ACCOUNT = "robotAccount";
}
