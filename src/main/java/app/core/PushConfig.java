/*
 * Plain holder of push settings, grouped per push provider: business ids, app ids, keys and
 * secrets, the FCM channel id and sound name, and a badge class name. All fields are public and
 * start as null.
 */
package app.core;

public final class PushConfig {
    public String fcmPushBussinessId;
    public String fcmPushChannelId;
    public String fcmPushChannelSoundName;
    public String honorPushBussinessId;
    public String huaweiBadgeClassName;
    public String huaweiPushBussinessId;
    public String meizuPushAppId;
    public String meizuPushAppKey;
    public String meizuPushBussinessId;
    public String oppoPushAppKey;
    public String oppoPushAppSecret;
    public String oppoPushBussinessId;
    public String vivoPushBussinessId;
    public String xiaomiPushAppId;
    public String xiaomiPushAppKey;
    public String xiaomiPushBussinessId;
}
