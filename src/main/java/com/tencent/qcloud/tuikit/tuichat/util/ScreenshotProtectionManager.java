package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.interfaces.TUIValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.PrivacySetting;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Screenshot Protection Manager
 * Manages screenshot protection for group chats based on admin settings
 *
 * Uses FLAG_SECURE to prevent screenshots and screen recording
 * Multiple activities can be registered for the same group
 */
public class ScreenshotProtectionManager {
    private static final String TAG = "ScreenshotProtectionManager";
    private static volatile ScreenshotProtectionManager instance;

    /**
     * Callback interface for fetching privacy settings asynchronously
     */
    public interface PrivacySettingCallback {
        void onPrivacySettingLoaded(PrivacySetting setting);

        void onError(int errorCode, String errorMsg);
    }

    // Cache for group privacy settings: groupId -> PrivacySettings
    final ConcurrentHashMap<String, PrivacySetting> groupPrivacySettings = new ConcurrentHashMap<>();

    // Cache for user's role in each group: groupId -> role
    private final ConcurrentHashMap<String, Integer> userRoleInGroup = new ConcurrentHashMap<>();

    // Activity -> groupId mapping, keyed by the activity's identity hash code
    private final ConcurrentHashMap<Integer, String> protectedActivities = new ConcurrentHashMap<>();

    // Track all activities per group: groupId -> Set<WeakReference<Activity>>
    // Using ConcurrentHashMap for thread safety
    // Using WeakReference to prevent memory leaks when activities are destroyed without explicit cleanup
    private final ConcurrentHashMap<String, Set<WeakReference<Activity>>> groupActivities = new ConcurrentHashMap<>();

    public static final String CUSTOM_INFO_KEY_PRIVACY_SETTING = "privacy_setting";

    private ScreenshotProtectionManager() {}

    /**
     * Add activity to group tracking
     *
     * @param groupId  Group ID
     * @param activity Activity to track
     */
    private void addActivityToGroup(String groupId, Activity activity) {
        Set<WeakReference<Activity>> activities = groupActivities.get(groupId);
        if (activities == null) {
            // The set is synchronized because activities are added and removed from different
            // threads. Each call adds a new WeakReference, so the same activity can appear more
            // than once.
            activities = Collections.synchronizedSet(new HashSet<>());
            groupActivities.put(groupId, activities);
        }
        // Only a weak reference is kept. An activity destroyed without disableProtection is pruned
        // later by removeActivityFromGroup and skipped by updateAllActivitiesForGroup.
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Apply FLAG_SECURE protection to activity based on privacy settings and user role
     *
     * @param activity The activity to apply protection to
     * @param setting  The privacy settings
     */
    final void applyProtection(Activity activity, PrivacySetting setting) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Keyed by identity hash rather than by the Activity object, so this map never holds a
        // reference that keeps a destroyed activity alive. The same activity always yields the
        // same key, so registering it twice overwrites the earlier group.
        int activityId = System.identityHashCode(activity);
        String groupId = protectedActivities.get(activityId);

        boolean screenshotAllowed;
        // A null groupId means the activity was never registered, or was already removed by
        // disableProtection. The role-based check runs only for registered activities.
        if (groupId != null) {
            // Check based on user role (200 = member by default)
            Integer userRole = userRoleInGroup.get(groupId);
            // With no cached role, the caller is treated as a member (200). For example, the role
            // request failed before the user logged in, so hasScreenshotPermission(200) decides.
            int role = userRole != null ? userRole : 200;
            screenshotAllowed = setting.hasScreenshotPermission(role);
        } else {
            // Fallback: use simple check if no role info
            screenshotAllowed = "all".equals(setting.getScreenshotPermission());
        }

        try {
            if (screenshotAllowed) {
                // Allow screenshot and screen recording
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                TUIChatLog.d(TAG, "Screenshot/Screen recording protection DISABLED for activity");
            } else {
                // Block screenshot and screen recording
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                TUIChatLog.d(TAG, "Screenshot/Screen recording protection ENABLED for activity");
            }
        } catch (Exception e) {
            TUIChatLog.e(TAG, "Failed to apply protection: " + e.getMessage());
        }
    }

    /**
     * Fetch group privacy settings from server and user role
     *
     * @param groupId  Group ID
     * @param callback Callback for the result
     */
    private void fetchGroupPrivacySetting(String groupId, PrivacySettingCallback callback) {
        V2TIMManager.getGroupManager()
                .getGroupsInfo(Collections.singletonList(groupId),
                        new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                TUIChatLog.e(TAG, "getGroupsInfo error: " + code + ", " + desc);
                                callback.onError(code, desc);
                            }

                            @Override
                            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                                // An empty result or a failed per-group result is reported as a
                                // loaded default setting, not as an error. The role fetch is then
                                // skipped, so the role cache keeps whatever it held before.
                                if (results == null || results.isEmpty()) {
                                    TUIChatLog.w(TAG, "getGroupsInfo returned empty results");
                                    callback.onPrivacySettingLoaded(new PrivacySetting());
                                    return;
                                }

                                V2TIMGroupInfoResult result = results.get(0);
                                if (result.getResultCode() != 0 || result.getGroupInfo() == null) {
                                    TUIChatLog.w(TAG, "getGroupsInfo failed: " + result.getResultCode());
                                    callback.onPrivacySettingLoaded(new PrivacySetting());
                                    return;
                                }

                                // Parse privacy_setting from customInfo
                                PrivacySetting setting = new PrivacySetting();
                                Map<String, byte[]> customInfo = result.getGroupInfo().getCustomInfo();
                                if (customInfo != null && customInfo.containsKey(CUSTOM_INFO_KEY_PRIVACY_SETTING)) {
                                    try {
                                        String settingJson = new String(
                                                customInfo.get(CUSTOM_INFO_KEY_PRIVACY_SETTING),
                                                StandardCharsets.UTF_8
                                        );
                                        TUIChatLog.d(TAG, "Group privacy_setting: " + settingJson);
                                        // If parsing throws, the default PrivacySetting from above
                                        // is kept and the role fetch still runs.
                                        setting = PrivacySetting.fromJson(settingJson);
                                    } catch (Exception e) {
                                        TUIChatLog.e(TAG, "Failed to parse privacy_setting: " + e.getMessage());
                                    }
                                } else {
                                    TUIChatLog.d(TAG, "No privacy_setting found for group: " + groupId);
                                }

                                // Fetch user role in group
                                final PrivacySetting finalSetting = setting;
                                // The role is fetched before the callback fires. Callers can
                                // therefore read userRoleInGroup right after
                                // onPrivacySettingLoaded.
                                fetchUserRoleInGroup(groupId, finalSetting, callback);
                            }
                        });
    }

    /**
     * Fetch user's role in the group
     *
     * @param groupId  Group ID
     * @param setting  Privacy settings (will be returned with the callback)
     * @param callback Callback for the result
     */
    private void fetchUserRoleInGroup(String groupId, PrivacySetting setting, PrivacySettingCallback callback) {
        String selfUserId = V2TIMManager.getInstance().getLoginUser();
        // Without a logged-in user the role cache is left untouched and the setting is still
        // delivered.
        if (selfUserId == null || selfUserId.isEmpty()) {
            TUIChatLog.w(TAG, "User not logged in");
            callback.onPrivacySettingLoaded(setting);
            return;
        }

        V2TIMManager.getGroupManager()
                .getGroupMembersInfo(groupId, Collections.singletonList(selfUserId),
                        new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                TUIChatLog.e(TAG, "getGroupMembersInfo error: " + code + ", " + desc);
                                // Default to member role on error
                                userRoleInGroup.put(groupId, 200);
                                callback.onPrivacySettingLoaded(setting);
                            }

                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> memberInfoList) {
                                if (memberInfoList == null || memberInfoList.isEmpty()) {
                                    TUIChatLog.w(TAG, "Failed to get user role, using default (member)");
                                    userRoleInGroup.put(groupId, 200);
                                    callback.onPrivacySettingLoaded(setting);
                                    return;
                                }

                                // Only one user id was requested, so only the first entry is read.
                                V2TIMGroupMemberFullInfo selfInfo = memberInfoList.get(0);
                                int role = selfInfo.getRole();
                                userRoleInGroup.put(groupId, role);
                                TUIChatLog.d(TAG, "User role in group " + groupId + ": " + role);

                                callback.onPrivacySettingLoaded(setting);
                            }
                        });
    }


    /**
     * Get singleton instance
     */
    public static ScreenshotProtectionManager getInstance() {
        // Double-checked locking. The volatile field ensures other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (ScreenshotProtectionManager.class) {
                if (instance == null) {
                    instance = new ScreenshotProtectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Refresh protection for a group (re-apply based on current role)
     *
     * @param groupId Group ID
     */
    private void refreshProtectionForGroup(String groupId) {
        PrivacySetting setting = groupPrivacySettings.get(groupId);
        // Without a cached setting nothing is re-applied. The new role is only used by the next
        // applyProtection.
        if (setting == null) {
            return;
        }
        updateAllActivitiesForGroup(groupId, setting);
    }

    /**
     * Remove activity from group tracking
     *
     * @param groupId  Group ID
     * @param activity Activity to remove
     */
    private void removeActivityFromGroup(String groupId, Activity activity) {
        Set<WeakReference<Activity>> activities = groupActivities.get(groupId);
        if (activities != null) {
            // Entries whose activity was already collected are removed here as well.
            activities.removeIf(ref -> {
                Activity activity1 = ref.get();
                // Remove if null or matches the target activity
                return activity1 == null || activity1 == activity;
            });
            // An empty set is dropped so groupActivities does not keep entries for groups that
            // have no screens left.
            if (activities.isEmpty()) {
                groupActivities.remove(groupId);
            }
        }
    }

    /**
     * Update protection for all activities of a group
     *
     * @param groupId Group ID
     * @param setting Updated privacy settings
     */
    private void updateAllActivitiesForGroup(String groupId, PrivacySetting setting) {
        Set<WeakReference<Activity>> activities = groupActivities.get(groupId);
        if (activities == null) {
            return;
        }

        // Update each activity
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Run on UI thread
                    activity.runOnUiThread(() -> applyProtection(activity, setting));
                }
            }
        }
    }

    /**
     * Check if add friend is allowed for current user based on permission settings
     * This uses the privacy_setting from group customInfo to determine if add friend is allowed
     * This method asynchronously fetches the permission from the backend
     *
     * @param groupId  Group ID to check
     * @param callback Callback to receive the permission result (true = allowed, false = not allowed)
     */
    public void checkAddFriendAllowedRealtime(String groupId, TUIValueCallback<Boolean> callback) {
        // Without a group there is nothing to restrict, so the action is allowed. This differs
        // from an uncached group in isAddFriendAllowed, which denies.
        if (groupId == null || groupId.isEmpty()) {
            // Default to allow if no group context
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // Always fetch from server to get the latest permission
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // Cache the fetched settings
                groupPrivacySettings.put(groupId, setting);

                // Check based on user role
                Integer userRole = userRoleInGroup.get(groupId);
                int role = userRole != null ? userRole : 200;
                boolean allowed = setting.hasAddFriendPermission(role);

                if (callback != null) {
                    callback.onSuccess(allowed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Default to NOT allow on error (deny by default for security)
                if (callback != null) {
                    // The error is turned into a "not allowed" success. The callback's own error
                    // path is never used.
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Always fetch from server to get the latest permission
     *
     * @param groupId  Group ID to check
     * @param callback Callback to receive the permission result (true = allowed, false = not allowed)
     */
    public void checkForwardAllowedRealtime(String groupId, TUIValueCallback<Boolean> callback) {
        if (groupId == null || groupId.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // Cache the fetched setting
                groupPrivacySettings.put(groupId, setting);

                Integer userRole = userRoleInGroup.get(groupId);
                int role = userRole != null ? userRole : 200;
                boolean allowed = setting.hasForwardPermission(role);

                if (callback != null) {
                    callback.onSuccess(allowed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Check if save file is allowed for current user based on permission settings
     * This uses the privacy_setting from group customInfo to determine if save file is allowed
     * Always fetches from server to get the latest permission
     *
     * @param groupId  Group ID to check
     * @param callback Callback to receive the permission result (true = allowed, false = not allowed)
     */
    public void checkSaveFileAllowedRealtime(String groupId, TUIValueCallback<Boolean> callback) {
        if (groupId == null || groupId.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // Always fetch from server to get the latest permission
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // Cache the fetched setting
                groupPrivacySettings.put(groupId, setting);

                // Check based on user role
                Integer userRole = userRoleInGroup.get(groupId);
                int role = userRole != null ? userRole : 200;
                boolean allowed = setting.hasSaveFilePermission(role);

                if (callback != null) {
                    callback.onSuccess(allowed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Default to NOT allow on error (deny by default for security)
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Check if save image is allowed for current user based on permission settings
     * This uses the privacy_setting from group customInfo to determine if save image is allowed
     * Always fetches from server to get the latest permission
     *
     * @param groupId  Group ID to check
     * @param callback Callback to receive the permission result (true = allowed, false = not allowed)
     */
    public void checkSaveImageAllowedRealtime(String groupId, TUIValueCallback<Boolean> callback) {
        if (groupId == null || groupId.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // Always fetch from server to get the latest permission
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // Cache the fetched setting
                groupPrivacySettings.put(groupId, setting);

                // Check based on user role
                Integer userRole = userRoleInGroup.get(groupId);
                int role = userRole != null ? userRole : 200;
                boolean allowed = setting.hasSaveImagePermission(role);

                if (callback != null) {
                    callback.onSuccess(allowed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Default to NOT allow on error (deny by default for security)
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Check if screenshot is allowed for current user based on permission settings
     *
     * @param groupId  Group ID to check
     * @param callback Callback to receive the permission result (true = allowed, false = not allowed)
     */
    public void checkScreenshotAllowedRealtime(String groupId, TUIValueCallback<Boolean> callback) {
        if (groupId == null || groupId.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // Always fetch from server to get the latest permission
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // Cache the fetched setting
                groupPrivacySettings.put(groupId, setting);

                // Also update all activities that are protected for this group
                updateAllActivitiesForGroup(groupId, setting);

                // Check based on user role
                Integer userRole = userRoleInGroup.get(groupId);
                int role = userRole != null ? userRole : 200;
                boolean allowed = setting.hasScreenshotPermission(role);

                if (callback != null) {
                    callback.onSuccess(allowed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Default to NOT allow on error (deny by default for security)
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Check if wechat forward is allowed for current user based on permission settings
     * This uses the privacy_setting from group customInfo to determine if wechat forward is allowed
     *
     * @param groupId  Group ID to check
     * @param callback Callback to receive the permission result (true = allowed, false = not allowed)
     */
    public void checkWechatForwardAllowedRealtime(String groupId, TUIValueCallback<Boolean> callback) {
        if (groupId == null || groupId.isEmpty()) {
            // Default to allow if no group context
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // Always fetch from server to get the latest permission
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // Cache the fetched setting
                groupPrivacySettings.put(groupId, setting);

                // Check based on user role
                Integer userRole = userRoleInGroup.get(groupId);
                int role = userRole != null ? userRole : 200;
                boolean allowed = setting.hasWechatForwardPermission(role);

                if (callback != null) {
                    callback.onSuccess(allowed);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Default to NOT allow on error (deny by default for security)
                if (callback != null) {
                    callback.onSuccess(false);
                }
            }
        });
    }

    /**
     * Clear all cached privacy settings and user roles
     */
    public void clearAllCache() {
        // Only settings and roles are cleared. Activity registrations and window flags stay as
        // they are until disableProtection or the next apply.
        groupPrivacySettings.clear();
        userRoleInGroup.clear();
    }

    /**
     * Disable protection for an activity
     *
     * @param activity The activity to disable protection for
     */
    public void disableProtection(Activity activity) {
        if (activity == null) {
            return;
        }

        int activityId = System.identityHashCode(activity);

        // Remove from tracking
        String groupId = protectedActivities.remove(activityId);
        if (groupId != null) {
            removeActivityFromGroup(groupId, activity);
            TUIChatLog.i(TAG, "disableProtection for activity, groupId: " + groupId);
        }

        // Clear the FLAG_SECURE flag
        try {
            // The flag is cleared unconditionally, so a registered screen becomes capturable after
            // this call even if its group denied screenshots.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            TUIChatLog.e(TAG, "Failed to clear FLAG_SECURE: " + e.getMessage());
        }
    }

    /**
     * Enable protection for an activity with a specific group's privacy settings
     *
     * @param activity The activity to protect
     * @param groupId  The group ID to fetch privacy settings from
     */
    public void enableProtection(Activity activity, String groupId) {
        enableProtection(activity, groupId, null);
    }

    /**
     * Enable protection for an activity
     * This method directly applies FLAG_SECURE to the activity's window and fetches privacy settings
     *
     * @param activity The activity to protect
     * @param groupId  The group ID to fetch privacy settings from
     * @param callback Optional callback for completion
     */
    public void enableProtection(Activity activity, String groupId, PrivacySettingCallback callback) {
        // Invalid input returns before any registration, so the window flag is left unchanged.
        if (activity == null || groupId == null || groupId.isEmpty()) {
            TUIChatLog.e(TAG, "enableProtection: invalid parameters");
            return;
        }

        TUIChatLog.i(TAG, "enableProtection for groupId: " + groupId);

        final int activityId = System.identityHashCode(activity);
        // The activity must be mapped to its group before the first applyProtection call.
        // Otherwise applyProtection takes the fallback path, where only the literal "all" allows
        // screenshots, and ignores the cached role.
        protectedActivities.put(activityId, groupId);

        // Add activity to group tracking
        addActivityToGroup(groupId, activity);

        // Immediately apply FLAG_SECURE synchronously to prevent any screenshot opportunity
        // This ensures protection is active even before async privacy settings are fetched
        // Default to blocking screenshots until we know the actual permission
        PrivacySetting defaultSetting = new PrivacySetting();
        defaultSetting.setScreenshotPermission("none");
        // The secure flag is set synchronously, before any cache lookup or network call. The
        // window is protected while the fetch is in flight. The cached or fetched setting then
        // overrides this default.
        applyProtection(activity, defaultSetting);

        // Check if privacy settings are already cached, use them directly
        PrivacySetting cachedSetting = groupPrivacySettings.get(groupId);
        // A cached setting is applied and returned without contacting the server. Later changes
        // only take effect after refreshPrivacySetting, checkScreenshotAllowedRealtime or
        // clearCache.
        if (cachedSetting != null) {
            TUIChatLog.d(TAG, "Using cached privacy setting for groupId: " + groupId);
            applyProtection(activity, cachedSetting);
            if (callback != null) {
                callback.onPrivacySettingLoaded(cachedSetting);
            }
            return;
        }

        // Fetch privacy settings from group customInfo
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                groupPrivacySettings.put(groupId, setting);
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    // The fetch callback may arrive off the main thread, so window flags are
                    // changed on the UI thread. The activity is checked again here because it may
                    // have finished while the request was pending.
                    activity.runOnUiThread(() -> applyProtection(activity, setting));
                }
                if (callback != null) {
                    callback.onPrivacySettingLoaded(setting);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The blocking default applied earlier stays in effect, and nothing is cached, so
                // the next enableProtection fetches again.
                TUIChatLog.e(TAG, "Failed to fetch privacy setting: " + errorCode + ", " + errorMsg);
                // Keep the default "none" setting applied earlier
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Enable protection for child activities that could take screenshots
     *
     * @param activity The child activity to protect
     * @param groupId  The group ID to fetch privacy settings from
     */
    public void enableProtectionForChildActivity(Activity activity, String groupId) {
        if (activity == null || groupId == null || groupId.isEmpty()) {
            TUIChatLog.e(TAG, "enableProtectionForChildActivity: invalid parameters");
            return;
        }

        TUIChatLog.i(TAG, "enableProtectionForChildActivity for groupId: " + groupId);

        // Register this activity
        int activityId = System.identityHashCode(activity);
        // Like enableProtection, this registers the activity before applying, so the role-based
        // check is used. It never fetches from the server. Without a cached setting the screen
        // stays on the blocking "none" default until something else refreshes the group.
        protectedActivities.put(activityId, groupId);

        addActivityToGroup(groupId, activity);

        // Apply cached settings immediately or create default
        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // The default is the same blocking setting enableProtection applies before its fetch.
            setting = new PrivacySetting();
            setting.setScreenshotPermission("none");
        }
        applyProtection(activity, setting);
    }

    /**
     * Get the privacy settings for a group
     *
     * @param groupId Group ID
     * @return cached PrivacySettings, or a default blocking screenshots if not cached
     */
    public PrivacySetting getPrivacySetting(String groupId) {
        PrivacySetting privacySetting = groupPrivacySettings.get(groupId);
        if (privacySetting == null) {
            // The returned default is new on each call and is not stored, so it never counts as
            // cached for the is*Allowed checks.
            privacySetting = new PrivacySetting();
            privacySetting.setScreenshotPermission("none");
        }
        return privacySetting;
    }

    /**
     * Check if add friend is allowed for current user based on cached permission settings
     * This uses the cached privacy_setting and user role to determine if add friend is allowed
     *
     * @param groupId Group ID to check
     * @return true if add friend is allowed, false otherwise
     */
    public boolean isAddFriendAllowed(String groupId) {
        // A missing group means no restriction (true). A group with no cached setting means deny
        // (false).
        if (groupId == null || groupId.isEmpty()) {
            return true;
        }

        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // If no settings cached, default to NOT allow (safer default)
            return false;
        }

        // Check based on user role
        Integer userRole = userRoleInGroup.get(groupId);
        int role = userRole != null ? userRole : 200;
        return setting.hasAddFriendPermission(role);
    }

    /**
     * Check if forward is allowed for current user based on cached permission settings
     * This uses the cached privacy_setting and user role to determine if forward is allowed
     *
     * @param groupId Group ID to check
     * @return true if forward is allowed, false otherwise
     */
    public boolean isForwardAllowed(String groupId) {
        if (groupId == null || groupId.isEmpty()) {
            return true;
        }

        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            return false;
        }

        Integer userRole = userRoleInGroup.get(groupId);
        int role = userRole != null ? userRole : 200;
        return setting.hasForwardPermission(role);
    }

    /**
     * Check if save file is allowed for current user based on cached permission settings
     * This uses the cached privacy_setting and user role to determine if save file is allowed
     *
     * @param groupId Group ID to check
     * @return true if save file is allowed, false otherwise
     */
    public boolean isSaveFileAllowed(String groupId) {
        if (groupId == null || groupId.isEmpty()) {
            return true;
        }

        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // If no settings cached, default to NOT allow (safer default)
            return false;
        }

        // Check based on user role
        Integer userRole = userRoleInGroup.get(groupId);
        int role = userRole != null ? userRole : 200;
        return setting.hasSaveFilePermission(role);
    }

    /**
     * Check if save image is allowed for current user based on cached permission settings
     * This uses the cached privacy_setting and user role to determine if save image is allowed
     *
     * @param groupId Group ID to check
     * @return true if save image is allowed, false otherwise
     */
    public boolean isSaveImageAllowed(String groupId) {
        if (groupId == null || groupId.isEmpty()) {
            return true;
        }

        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // If no settings cached, default to NOT allow (safer default)
            return false;
        }

        // Check based on user role
        Integer userRole = userRoleInGroup.get(groupId);
        int role = userRole != null ? userRole : 200;
        return setting.hasSaveImagePermission(role);
    }

    /**
     * Check if screenshot is allowed for current user based on cached permission settings
     *
     * @param groupId Group ID to check
     * @return true if screenshot is allowed, false otherwise
     */
    public boolean isScreenshotAllowed(String groupId) {
        // There is no empty-groupId shortcut here. An empty id finds no cached setting and returns
        // false.
        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // If no settings cached, default to NOT allow (safer default)
            return false;
        }

        // Check based on user role
        Integer userRole = userRoleInGroup.get(groupId);
        int role = userRole != null ? userRole : 200;
        return setting.hasScreenshotPermission(role);
    }

    /**
     * Check if watermark is enabled for a group based on cached permission settings
     * This uses the cached privacy_setting {@link #CUSTOM_INFO_KEY_PRIVACY_SETTING} to determine if watermark is enabled
     *
     * @param groupId Group ID to check
     * @return true if watermark is enabled, false otherwise
     */
    public boolean isWatermarkEnabled(String groupId) {
        if (groupId == null || groupId.isEmpty()) {
            // The watermark is off when there is no group or no cached setting. This is the
            // opposite default to the permission checks.
            return false;
        }

        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // If no settings cached, default to no watermark
            return false;
        }

        return setting.isWatermarkEnabled();
    }

    /**
     * Check if wechat forward is allowed for current user based on cached permission settings
     * This uses the cached privacy_setting and user role to determine if wechat forward is allowed
     *
     * @param groupId Group ID to check
     * @return true if wechat forward is allowed, false otherwise
     */
    public boolean isWechatForwardAllowed(String groupId) {
        if (groupId == null || groupId.isEmpty()) {
            return true;
        }

        PrivacySetting setting = groupPrivacySettings.get(groupId);
        if (setting == null) {
            // If no settings cached, default to NOT allow (safer default)
            return false;
        }

        // Check based on user role
        Integer userRole = userRoleInGroup.get(groupId);
        int role = userRole != null ? userRole : 200;
        return setting.hasWechatForwardPermission(role);
    }

    /**
     * Called when admin role is granted to members
     *
     * @param groupId   Group ID
     * @param memberIds List of member IDs whose roles changed
     */
    public void onGrantAdministrator(String groupId, List<String> memberIds) {
        String selfUserId = V2TIMManager.getInstance().getLoginUser();
        // The call only acts when the current user is among the affected members. Changes to other
        // members do not touch the cache.
        if (selfUserId == null || memberIds == null || !memberIds.contains(selfUserId)) {
            return;
        }

        // Current user's admin role was granted, update role cache
        TUIChatLog.i(TAG, "Current user granted administrator in group: " + groupId);
        // The value written here is what the has*Permission checks receive for this group until
        // another event or fetch replaces it.
        userRoleInGroup.put(groupId, 300);
        refreshProtectionForGroup(groupId);
    }

    /**
     * Called when group owner changes
     *
     * @param groupId   Group ID
     * @param newOwner  New owner ID
     */
    public void onGroupOwnerChanged(String groupId, String newOwner) {
        String selfUserId = V2TIMManager.getInstance().getLoginUser();
        if (selfUserId == null) {
            return;
        }

        // The role is read before any update, to tell whether the current user was the previous
        // owner.
        Integer oldRole = userRoleInGroup.get(groupId);
        if (selfUserId.equals(newOwner)) {
            // Current user is now the owner
            TUIChatLog.i(TAG, "Current user became owner of group: " + groupId);
            userRoleInGroup.put(groupId, 400);
            refreshProtectionForGroup(groupId);
        } else if (oldRole != null && oldRole == 400) {
            // Current user was the owner but is no longer
            TUIChatLog.i(TAG, "Current user is no longer owner of group: " + groupId);
            userRoleInGroup.put(groupId, 200);
            refreshProtectionForGroup(groupId);
        }
    }

    /**
     * Called when admin role is revoked from members
     *
     * @param groupId   Group ID
     * @param memberIds List of member IDs whose roles changed
     */
    public void onRevokeAdministrator(String groupId, List<String> memberIds) {
        String selfUserId = V2TIMManager.getInstance().getLoginUser();
        if (selfUserId == null || memberIds == null || !memberIds.contains(selfUserId)) {
            return;
        }

        // Current user's admin role was revoked, update role cache
        TUIChatLog.i(TAG, "Current user revoked administrator in group: " + groupId);
        // The role is reset to the member value 200 regardless of the role cached before.
        userRoleInGroup.put(groupId, 200);
        refreshProtectionForGroup(groupId);
    }

    /**
     * Clear cached settings for a group
     *
     * @param groupId Group ID to clear
     */
    public void clearCache(String groupId) {
        // After removal, enableProtection fetches again and the cached is*Allowed checks deny
        // until a new setting arrives.
        groupPrivacySettings.remove(groupId);
    }

    /**
     * Clear cached user role for a group
     *
     * @param groupId Group ID to clear role cache
     */
    public void clearUserRoleCache(String groupId) {
        // After removal, checks fall back to the member role 200 until the next fetch or role
        // event writes a new value.
        userRoleInGroup.remove(groupId);
    }

    /**
     * Refresh privacy settings for a group (re-fetch from server)
     *
     * @param groupId  Group ID
     * @param callback Optional callback
     */
    public void refreshPrivacySetting(String groupId, PrivacySettingCallback callback) {
        fetchGroupPrivacySetting(groupId, new PrivacySettingCallback() {
            @Override
            public void onPrivacySettingLoaded(PrivacySetting setting) {
                // The cache is updated before the activities are refreshed, so a concurrent
                // enableProtection for this group picks up the new setting.
                groupPrivacySettings.put(groupId, setting);
                // Update all activities for this group
                updateAllActivitiesForGroup(groupId, setting);
                if (callback != null) {
                    callback.onPrivacySettingLoaded(setting);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    // On error the cached setting and the current window flags stay as they were.
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }
}
