package app.core;

/**
 * The push vendors' ids and keys for this app, sent as JSON to the push service.
 */
public final class IMConfigs {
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
