/*
 * Holds a group's privacy rules as one access level per action ("none", "admin" or "all") plus a
 * watermark flag, and moves them to and from a flat JSON object keyed by the KEY_ constants.
 * fromJson and toJson share those keys, so changing one changes the stored format in both
 * directions, and updateField applies a single key/value change using the same keys. Each
 * has...Permission check goes through hasPermission, which combines a stored level with a member
 * role to give yes or no. getPermissionName and getPermissionIndex map a level onto the parallel
 * PERMISSION_NAMES and PERMISSION_VALUES arrays for display.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群隐私设置实体类
 */
public class PrivacySetting {
    private static final String TAG = "PrivacySetting";

    // 权限值常量
    public static final String PERMISSION_NONE = "none";  // 禁止所有人
    public static final String PERMISSION_ADMIN = "admin"; // 仅群主和管理员
    public static final String PERMISSION_ALL = "all";    // 全员

    // 权限名称数组
    public static final String[] PERMISSION_NAMES = {"禁止所有人", "仅群主和管理员", "全员"};
    /**
     * PERMISSION_VALUES[i] pairs with PERMISSION_NAMES[i], so both arrays must keep the same
     * length and order; getPermissionIndex returns positions into them.
     */
    public static final String[] PERMISSION_VALUES = {PERMISSION_NONE, PERMISSION_ADMIN, PERMISSION_ALL};

    // JSON字段名常量
    public static final String KEY_SCREENSHOT_PERMISSION = "screenshotPermission";
    public static final String KEY_FORWARD_PERMISSION = "forwardPermission";
    public static final String KEY_WECHAT_FORWARD_PERMISSION = "wechatForwardPermission";
    public static final String KEY_SAVE_IMAGE_PERMISSION = "saveImagePermission";
    public static final String KEY_SAVE_FILE_PERMISSION = "saveFilePermission";
    public static final String KEY_WATERMARK_ENABLED = "watermarkEnabled";
    public static final String KEY_ADD_FRIEND_PERMISSION = "addFriendPermission";

    // 隐私设置字段
    private String screenshotPermission = PERMISSION_ALL;       // 截图限制 (默认全员可截图)
    private String forwardPermission = PERMISSION_ALL;          // 禁止转发 (默认全员可转发)
    private String wechatForwardPermission = PERMISSION_ALL;    // 禁止微信转发 (默认全员可转发)
    private String saveImagePermission = PERMISSION_ALL;        // 禁止图片保存 (默认全员可保存)
    private String saveFilePermission = PERMISSION_ALL;         // 禁止文件保存 (默认全员可保存)
    private boolean watermarkEnabled = false;                   // 添加水印 (默认不添加)
    /**
     * Unlike the other levels, add-friend starts at "admin", so an empty or absent JSON limits it
     * to roles 300 and 400.
     */
    private String addFriendPermission = PERMISSION_ADMIN;      // 添加好友 (默认管理员可加好友)

    public PrivacySetting() {
    }

    /**
     * 从JSON字符串创建隐私设置对象，缺少的字段保留默认值
     */
    public static PrivacySetting fromJson(String json) {
        // Created before any check so every path, including null, empty or malformed input,
        // returns a usable object holding defaults.
        PrivacySetting setting = new PrivacySetting();
        if (json == null || json.isEmpty()) {
            TUIChatLog.d(TAG, "fromJson: empty json, using defaults");
            return setting;
        }

        // Keys are read in order and a JSONException stops the rest: for
        // {"forwardPermission":"none","watermarkEnabled":"x"} forwarding becomes "none",
        // getBoolean fails, and add-friend keeps "admin"; malformed text leaves every default.
        // Strings are not checked against the three constants.
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has(KEY_SCREENSHOT_PERMISSION)) {
                setting.screenshotPermission = obj.getString(KEY_SCREENSHOT_PERMISSION);
            }
            if (obj.has(KEY_FORWARD_PERMISSION)) {
                setting.forwardPermission = obj.getString(KEY_FORWARD_PERMISSION);
            }
            if (obj.has(KEY_WECHAT_FORWARD_PERMISSION)) {
                setting.wechatForwardPermission = obj.getString(KEY_WECHAT_FORWARD_PERMISSION);
            }
            if (obj.has(KEY_SAVE_IMAGE_PERMISSION)) {
                setting.saveImagePermission = obj.getString(KEY_SAVE_IMAGE_PERMISSION);
            }
            if (obj.has(KEY_SAVE_FILE_PERMISSION)) {
                setting.saveFilePermission = obj.getString(KEY_SAVE_FILE_PERMISSION);
            }
            if (obj.has(KEY_WATERMARK_ENABLED)) {
                setting.watermarkEnabled = obj.getBoolean(KEY_WATERMARK_ENABLED);
            }
            if (obj.has(KEY_ADD_FRIEND_PERMISSION)) {
                setting.addFriendPermission = obj.getString(KEY_ADD_FRIEND_PERMISSION);
            }
            TUIChatLog.d(TAG, "fromJson: " + setting.toString());
        } catch (JSONException e) {
            TUIChatLog.e(TAG, "Failed to parse privacy setting JSON: " + e.getMessage());
        }
        return setting;
    }

    /**
     * 将隐私设置对象转换为JSON字符串
     */
    public String toJson() {
        // Every field is written, so the output reads back through fromJson unchanged; the "{}"
        // fallback reads back as all defaults.
        try {
            JSONObject obj = new JSONObject();
            obj.put(KEY_SCREENSHOT_PERMISSION, screenshotPermission);
            obj.put(KEY_FORWARD_PERMISSION, forwardPermission);
            obj.put(KEY_WECHAT_FORWARD_PERMISSION, wechatForwardPermission);
            obj.put(KEY_SAVE_IMAGE_PERMISSION, saveImagePermission);
            obj.put(KEY_SAVE_FILE_PERMISSION, saveFilePermission);
            obj.put(KEY_WATERMARK_ENABLED, watermarkEnabled);
            obj.put(KEY_ADD_FRIEND_PERMISSION, addFriendPermission);
            return obj.toString();
        } catch (JSONException e) {
            TUIChatLog.e(TAG, "Failed to convert privacy setting to JSON: " + e.getMessage());
            return "{}";
        }
    }

    /**
     * 获取权限名称
     */
    public static String getPermissionName(String value) {
        // Linear search calling equals on the constant, so a null value is allowed; e.g. "admin"
        // matches at i=1 and returns PERMISSION_NAMES[1], while "xyz" or null falls through to
        // PERMISSION_NAMES[0].
        for (int i = 0; i < PERMISSION_VALUES.length; i++) {
            if (PERMISSION_VALUES[i].equals(value)) {
                return PERMISSION_NAMES[i];
            }
        }
        return PERMISSION_NAMES[0]; // 默认返回"禁止所有人"
    }

    /**
     * 根据权限值获取索引
     */
    public static int getPermissionIndex(String value) {
        // Same search as getPermissionName but returns the position, e.g. "all" gives 2 and an
        // unknown value gives 0.
        for (int i = 0; i < PERMISSION_VALUES.length; i++) {
            if (PERMISSION_VALUES[i].equals(value)) {
                return i;
            }
        }
        return 0; // 默认返回索引0 (禁止所有人)
    }

    /**
     * 检查用户是否有截图权限
     *
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    public boolean hasScreenshotPermission(int memberRole) {
        // Each has...Permission method passes only its own field to hasPermission, so the answer
        // depends on that one level and the role.
        return hasPermission(screenshotPermission, memberRole);
    }

    /**
     * 检查用户是否有转发权限
     *
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    public boolean hasForwardPermission(int memberRole) {
        return hasPermission(forwardPermission, memberRole);
    }

    /**
     * 检查用户是否有微信转发权限
     *
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    public boolean hasWechatForwardPermission(int memberRole) {
        return hasPermission(wechatForwardPermission, memberRole);
    }

    /**
     * 检查用户是否有图片保存权限
     *
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    public boolean hasSaveImagePermission(int memberRole) {
        return hasPermission(saveImagePermission, memberRole);
    }

    /**
     * 检查用户是否有文件保存权限
     *
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    public boolean hasSaveFilePermission(int memberRole) {
        return hasPermission(saveFilePermission, memberRole);
    }

    /**
     * 检查用户是否有添加好友权限
     *
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    public boolean hasAddFriendPermission(int memberRole) {
        return hasPermission(addFriendPermission, memberRole);
    }

    /**
     * 检查权限
     *
     * @param permissionValue 权限值 (none/admin/all)
     * @param memberRole 用户角色 (300、400 为群主和管理员)
     * @return true=有权限, false=无权限
     */
    private boolean hasPermission(String permissionValue, int memberRole) {
        // The level must be non-null, because switching on a null String throws
        // NullPointerException; an unrecognised string falls to default and grants permission,
        // whereas getPermissionIndex maps it to index 0.
        switch (permissionValue) {
            case PERMISSION_NONE:
                // 禁止所有人，无论什么角色都没有权限
                return false;
            case PERMISSION_ADMIN:
                // 仅群主和管理员有权限
                return memberRole == 400 || memberRole == 300;
            case PERMISSION_ALL:
            default:
                // 全员都有权限
                return true;
        }
    }

    /**
     * 更新单个隐私设置字段
     *
     * @param key 字段名
     * @param value 字段值
     */
    public void updateField(String key, Object value) {
        // State changes only when the key matches and the value has the expected type; anything
        // else is ignored without notice, e.g. ("watermarkEnabled", "true") leaves the flag as it
        // was because the value is a String, not a Boolean.
        if (KEY_SCREENSHOT_PERMISSION.equals(key) && value instanceof String) {
            this.screenshotPermission = (String) value;
        } else if (KEY_FORWARD_PERMISSION.equals(key) && value instanceof String) {
            this.forwardPermission = (String) value;
        } else if (KEY_WECHAT_FORWARD_PERMISSION.equals(key) && value instanceof String) {
            this.wechatForwardPermission = (String) value;
        } else if (KEY_SAVE_IMAGE_PERMISSION.equals(key) && value instanceof String) {
            this.saveImagePermission = (String) value;
        } else if (KEY_SAVE_FILE_PERMISSION.equals(key) && value instanceof String) {
            this.saveFilePermission = (String) value;
        } else if (KEY_WATERMARK_ENABLED.equals(key) && value instanceof Boolean) {
            // The instanceof check guarantees a non-null Boolean, so unboxing here cannot throw.
            this.watermarkEnabled = (Boolean) value;
        } else if (KEY_ADD_FRIEND_PERMISSION.equals(key) && value instanceof String) {
            this.addFriendPermission = (String) value;
        }
    }

    // Getters and Setters

    public String getScreenshotPermission() {
        return screenshotPermission;
    }

    /**
     * Setters store any string, including null or values outside the three constants;
     * hasPermission needs the value to be non-null.
     */
    public void setScreenshotPermission(String screenshotPermission) {
        this.screenshotPermission = screenshotPermission;
    }

    public String getForwardPermission() {
        return forwardPermission;
    }

    public void setForwardPermission(String forwardPermission) {
        this.forwardPermission = forwardPermission;
    }

    public String getWechatForwardPermission() {
        return wechatForwardPermission;
    }

    public void setWechatForwardPermission(String wechatForwardPermission) {
        this.wechatForwardPermission = wechatForwardPermission;
    }

    public String getSaveImagePermission() {
        return saveImagePermission;
    }

    public void setSaveImagePermission(String saveImagePermission) {
        this.saveImagePermission = saveImagePermission;
    }

    public String getSaveFilePermission() {
        return saveFilePermission;
    }

    public void setSaveFilePermission(String saveFilePermission) {
        this.saveFilePermission = saveFilePermission;
    }

    public boolean isWatermarkEnabled() {
        return watermarkEnabled;
    }

    public void setWatermarkEnabled(boolean watermarkEnabled) {
        this.watermarkEnabled = watermarkEnabled;
    }

    public String getAddFriendPermission() {
        return addFriendPermission;
    }

    public void setAddFriendPermission(String addFriendPermission) {
        this.addFriendPermission = addFriendPermission;
    }

    @Override
    public String toString() {
        // Also produces the line fromJson logs after a successful parse.
        return "PrivacySetting{" +
                "screenshotPermission=" + screenshotPermission +
                ", forwardPermission=" + forwardPermission +
                ", wechatForwardPermission=" + wechatForwardPermission +
                ", saveImagePermission=" + saveImagePermission +
                ", saveFilePermission=" + saveFilePermission +
                ", watermarkEnabled=" + watermarkEnabled +
                ", addFriendPermission=" + addFriendPermission +
                '}';
    }
}
