/*
 * Decides whether the open group is a koupai group by reading the "group_biz_meta" custom info as
 * UTF-8 JSON and comparing its "biz_type" with "koupai". The answer is cached in the fragment's
 * isKoupaiGroup. On a match it adds the workbench button on the UI thread and starts the robot
 * avatar preload. An error, a parse failure or a non-matching value caches false, while an empty
 * result or a failed per-group result returns without caching, so the flag stays null.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.core.ErrorLogger;

import org.json.JSONObject;

class WorkbenchGroupInfoCallback implements V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    final TUIGroupChatFragment fragment;
    final String groupId;

    private void addWorkbenchButtonAsync(String groupId) {
        fragment.addWorkbenchButton(groupId);
    }

    @Override
    public void onError(int i, String s) {
        ErrorLogger.logError("Failed to get group info: ", i, ", ", s, TUIGroupChatFragment.TAG);
        // 缓存结果：获取失败，默认不是koupai群
        fragment.isKoupaiGroup = false;
    }

    @Override
    public void onSuccess(List<V2TIMGroupInfoResult> groupInfoList) {
        // An empty or null list leaves isKoupaiGroup unchanged rather than setting it to false.
        if (groupInfoList == null || groupInfoList.isEmpty()) {
            return;
        }

        V2TIMGroupInfoResult result = groupInfoList.get(0);
        // Checks the per-group result code separately, because the outer call can succeed while
        // this group's lookup failed.
        if (result.getResultCode() != 0 || result.getGroupInfo() == null) {
            return;
        }

        // 检查 group_biz_meta 中是否包含 "koupai"
        Map<String, byte[]> customInfo = result.getGroupInfo().getCustomInfo();
        boolean hasKoupaiFlag = false;

        if (customInfo != null && customInfo.containsKey("group_biz_meta")) {
            try {
                byte[] metaBytes = customInfo.get("group_biz_meta");
                String metaValue = new String(metaBytes, StandardCharsets.UTF_8);
                TUIChatLog.d(TUIGroupChatFragment.TAG, "Group group_biz_meta: " + metaValue);

                // 尝试解析 JSON 格式的 biz_meta
                JSONObject bizMetaJson = new JSONObject(metaValue);
                if (bizMetaJson.has("biz_type")) {
                    String bizType = bizMetaJson.getString("biz_type");
                    if ("koupai".equals(bizType)) {
                        hasKoupaiFlag = true;
                    }
                }
            } catch (Exception e) {
                TUIChatLog.e(TUIGroupChatFragment.TAG, "Failed to parse group_biz_meta: " + e.getMessage());
            }
        }

        if (hasKoupaiFlag) {
            TUIChatLog.i(TUIGroupChatFragment.TAG, "This is a koupai group, adding koupai button");
            // Without an activity the match is dropped and nothing is cached, so onResume will not
            // preload until a later lookup succeeds.
            if (fragment.getActivity() != null) {
                fragment.isKoupaiGroup = true; // 缓存结果
                fragment.getActivity().runOnUiThread(() -> addWorkbenchButtonAsync(groupId));

                // Called on the callback thread after the flag is set, because
                // preloadRobotAvatarForCurrentGroup returns early unless isKoupaiGroup is TRUE; it
                // moves its own view refresh to the UI thread.
                fragment.preloadRobotAvatarForCurrentGroup();
            }
        } else {
            // 缓存结果：不是koupai群
            fragment.isKoupaiGroup = false;
        }
    }

    public WorkbenchGroupInfoCallback(TUIGroupChatFragment fragment, String groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }
}
