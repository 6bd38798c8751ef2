/*
 * Builds the livestream workbench page, which has two parts: a header card for the selected chat
 * group and a three-column grid of eight fixed modules, split into a visible area and a hidden
 * area. onCreateView builds the module list and restores each user's saved order from the
 * "workbench_prefs" SharedPreferences file. It then wires both adapters, attaches drag support to
 * the visible grid and calls updateEditState. The group card waits for IM SDK login through
 * loadGroupsWhenLoggedIn before asking for the joined groups. bindGroupSelector and
 * applyGroupSelection read and write the same selected-group and avatar-cache keys, and saveLayout
 * writes visibleItems and hiddenItems back as JSON arrays of ids.
 */
package com.meldero.maiyou.workbench;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.DialogDismissListener2;
import app.core.LayoutIds;
import app.core.LivestreamWorkbenchClickListener;
import app.core.WorkbenchItemClickListener;
import app.core.WorkbenchItemTouchCallback;
import app.core.BatchEvent;
import app.core.ClickHandler;
import app.core.DrawableResources;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.core.NameValuePair;
import app.core.UiTaskRunnable;
import app.core.BottomSheetDialog;
import app.core.ResponseCallback;
import app.core.ViewIds;
import app.core.DialogThemes;
import app.core.WorkbenchAdapter;
import app.core.WorkbenchItem;

import org.json.JSONArray;

public class LivestreamWorkbenchFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout groupSelectorContainer;
    public RecyclerView workbenchGrid;
    public RecyclerView hiddenGrid;
    public View hiddenContainer;

    public TextView workbenchEditButton;


    /**
     * Starts false, so the page opens outside edit mode. updateEditState reads it for the button
     * text and for the hidden area's visibility, and onCreateView passes it to
     * visibleAdapter.setExpanded.
     */
    public boolean editMode = false;

    // --- 工作台布局 ---
    public WorkbenchAdapter visibleAdapter;
    public WorkbenchAdapter hiddenAdapter;
    /**
     * These list instances are handed to the adapters, so they are cleared and refilled in place
     * rather than replaced. saveLayout serializes their current order.
     */
    public final ArrayList<WorkbenchItem> visibleItems = new ArrayList<>();
    public final ArrayList<WorkbenchItem> hiddenItems = new ArrayList<>();


    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(LayoutIds.workbench_page_layout, container, false);

        // 绑定根据类型区分显示的容器
        groupSelectorContainer = view.findViewById(ViewIds.group_selector_container);
        View gridContainer = view.findViewById(ViewIds.grid_container);
        LinearLayout aiToolCardContainer = view.findViewById(ViewIds.ai_tool_card_container);

        // --- 绑定群聊选择器 ---
        if (groupSelectorContainer != null) {
            groupSelectorContainer.setVisibility(View.VISIBLE);
            groupSelectorContainer.setClickable(true);
            groupSelectorContainer.setFocusable(true);
            // Passes the inflated view explicitly because getView() is still null while
            // onCreateView runs. The chain starts at retry 0.
            loadGroupsWhenLoggedIn(0, view);
            // This listener is provisional: bindGroupSelector later replaces it with variant 1
            // when there are no groups or variant 2 when there are.
            groupSelectorContainer.setOnClickListener(new LivestreamWorkbenchClickListener(this, 0));
        }
        if (aiToolCardContainer != null) {
            aiToolCardContainer.setVisibility(View.GONE);
        }
        if (gridContainer != null) {
            gridContainer.setVisibility(View.VISIBLE);
            workbenchGrid = view.findViewById(ViewIds.workbench_grid);
            hiddenGrid = view.findViewById(ViewIds.hidden_grid);
            hiddenContainer = view.findViewById(ViewIds.hidden_container);

            workbenchEditButton = view.findViewById(ViewIds.workbench_edit_btn);


            // Without both grids or a context, the grids are never wired. The adapters stay null
            // and updateEditState does not run.
            if (workbenchGrid == null || hiddenGrid == null || getContext() == null) return view;

            // --- 1. 数据源 ---
            visibleItems.clear();
            hiddenItems.clear();
            
            // 1. 构造所有可用的工作台项
            ArrayList<WorkbenchItem> allModules = new ArrayList<>();
            // The first string of each item is the id used as the persistence key. Renaming an id
            // makes saved layouts skip it, and the module then reappears at the end of the visible
            // area.
            allModules.add(new WorkbenchItem(
                "host_schedule", "主持档", "主持人员排班",
                DrawableResources.workbench_host));
            allModules.add(new WorkbenchItem(
                "fixed_schedule", "固定档", "固定人员安排",
                DrawableResources.workbench_fixed_singers));
            allModules.add(new WorkbenchItem(
                "toptask", "置顶卡", "人员置顶管理",
                DrawableResources.workbench_toptask));
            allModules.add(new WorkbenchItem(
                "clock_in", "打卡表", "查看/修改历史麦序",
                DrawableResources.workbench_clock_in));
            allModules.add(new WorkbenchItem(
                "round_settings", "扣排设置", "扣排规则设置",
                DrawableResources.workbench_round_config));
            allModules.add(new WorkbenchItem(
                "statistics", "数据统计", "查看数据报表",
                DrawableResources.workbench_statistics));
            allModules.add(new WorkbenchItem(
                "group_member_benefit", "群友福利", "群友福利配置",
                DrawableResources.workbench_group_member_benefit));
            allModules.add(new WorkbenchItem(
                "group_chat", "扣排群", "进入群聊",
                DrawableResources.workbench_group_chat));
            // 2. 加载布局配置
            if (getContext() == null) {
                visibleItems.addAll(allModules);
            } else {
                SharedPreferences prefs = getContext().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE);
                // The key suffix is the SDK login user, or "guest". For user "u1" the key is
                // "layout_visible_livestream_u1", so each account keeps its own arrangement.
                String visibleJson = prefs.getString("layout_visible_livestream_" + getLoginUserOrGuest(), null);
                String hiddenJson = prefs.getString("layout_hidden_livestream_" + getLoginUserOrGuest(), null);

                Map<String, WorkbenchItem> itemMap = new HashMap<>();
                for (WorkbenchItem i : allModules) itemMap.put(i.id, i);

                // usedIds keeps every module in at most one list. The visible array is read first,
                // so an id saved in both arrays stays visible.
                Set<String> usedIds = new HashSet<>();

                if (visibleJson != null) {
                    try {
                        // Malformed JSON throws, and the empty catch then stops reading that
                        // array. Items already added are kept, and the rest are appended as new
                        // modules below.
                        JSONArray jsonArray = new JSONArray(visibleJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String id = jsonArray.optString(i);
                            WorkbenchItem item = itemMap.get(id);
                            // Ids with no current module, such as a removed one, map to null and
                            // are dropped.
                            if (item != null && usedIds.add(id)) visibleItems.add(item);
                        }
                    } catch (Exception e) {}
                }

                if (hiddenJson != null) {
                    try {
                        JSONArray jsonArray = new JSONArray(hiddenJson);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String id = jsonArray.optString(i);
                            WorkbenchItem item = itemMap.get(id);
                            if (item != null && usedIds.add(id)) hiddenItems.add(item);
                        }
                    } catch (Exception e) {}
                }

                // 补充新模块到可见区
                for (WorkbenchItem item : allModules) {
                    // Example: saved visible ["statistics","host_schedule"] and hidden ["toptask"]
                    // give visible statistics, host_schedule, then fixed_schedule, clock_in,
                    // round_settings, group_member_benefit, group_chat in declaration order.
                    // Hidden holds only toptask.
                    if (!usedIds.contains(item.id)) {
                        visibleItems.add(item);
                    }
                }
            }

            // --- 2. 初始化 Grid ---
            workbenchGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
            hiddenGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));

            // Nested scrolling is turned off on both grids, so they do not take part in nested
            // scroll handling themselves.
            workbenchGrid.setNestedScrollingEnabled(false);
            hiddenGrid.setNestedScrollingEnabled(false);

            // --- 3. 适配器 ---
            WorkbenchItemClickListener normalClickListener = new WorkbenchItemClickListener(this, 0);
            WorkbenchItemClickListener settingClickListener = new WorkbenchItemClickListener(this, 2);
            
            visibleAdapter = new WorkbenchAdapter(
                visibleItems,
                false,
                normalClickListener,
                settingClickListener,
                null, 0);
            
            WorkbenchItemClickListener hiddenClickListener = new WorkbenchItemClickListener(this, 1);

            hiddenAdapter = new WorkbenchAdapter(
                hiddenItems,
                true,
                null,
                null,
                hiddenClickListener, 0);
            
            // Only the visible adapter follows editMode. The hidden adapter is always expanded
            // because its container is shown only while editing.
            visibleAdapter.setExpanded(editMode);
            hiddenAdapter.setExpanded(true);

            workbenchGrid.setAdapter(visibleAdapter);
            hiddenGrid.setAdapter(hiddenAdapter);

            // --- 4. 拖拽支持 ---
            WorkbenchItemTouchCallback callback =
                    new WorkbenchItemTouchCallback(this, 0);

            // Drag reordering is attached to the visible grid only; the hidden grid has no
            // ItemTouchHelper.
            new ItemTouchHelper(callback).attachToRecyclerView(workbenchGrid);

            // --- 5. 编辑按钮 ---
            if (workbenchEditButton != null) {
               workbenchEditButton.setOnClickListener(new LivestreamWorkbenchClickListener(this, 3));
            }

            // Brings the button text and the hidden area's visibility in line with the initial
            // editMode.
            updateEditState();
        }

        return view;

    }

    /**
     * 加载已加入的群列表
     */
    public final void loadJoinedGroups(View rootView) {

        // Checks login again because this method can be reached without going through
        // loadGroupsWhenLoggedIn. If the user is not logged in, it falls back to the empty "create
        // group" state.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            bindGroupSelector(rootView, new ArrayList<>());
            return;
        }

        try {
            // The request is asynchronous; its result goes to ResponseCallback together with
            // rootView.
            V2TIMManager.getGroupManager().getJoinedGroupList(new ResponseCallback(this, 2, rootView));
        } catch (Exception e) {
            // A synchronous SDK exception is treated as having no groups.
            bindGroupSelector(rootView, new ArrayList<>());
        }
    }

    /**
     * 等待SDK登录完成后加载群列表（带重试机制）
     */
    public final void loadGroupsWhenLoggedIn(int retryCount, View rootView) {
        // The retry delays grow as (retryCount + 1) seconds: 1 s, 2 s, then 3 s. That gives four
        // status checks over about 6 s. On the fourth check (retryCount 3), if the user is still
        // not logged in, the empty state is bound.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            // 已登录，直接加载
            loadJoinedGroups(rootView);
        } else if (retryCount < 3) {
            // 未登录，重试
            rootView.postDelayed(() ->
                loadGroupsWhenLoggedIn(retryCount + 1, rootView),
                (retryCount + 1) * 1000L
            );
        } else {
            // 超过重试次数，初始化 UI
            bindGroupSelector(rootView, new ArrayList<>());
        }
    }

    /**
     * 绑定群聊选择器数据到UI
     */
    public final void bindGroupSelector(View rootView, List<NameValuePair> groups) {
        TextView groupName = rootView.findViewById(ViewIds.group_name);
        TextView groupMemberCount = rootView.findViewById(ViewIds.group_member_count);
        ImageView groupAvatar = rootView.findViewById(ViewIds.group_avatar);
        LinearLayout groupSelectorContainer = rootView.findViewById(ViewIds.group_selector_container);

        // An empty list shows a creation prompt with the default avatar, sets click variant 1 and
        // returns before any preference is read.
        if (groups.isEmpty()) {
            if (groupName != null) groupName.setText("创建扣排群");
            if (groupMemberCount != null) groupMemberCount.setVisibility(View.GONE);
            if (groupAvatar != null) {
                groupAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                groupAvatar.setPadding(0, 0, 0, 0);
                // The posted task runs on a later main-loop pass, after the default image is set
                // below.
                groupAvatar.post(new UiTaskRunnable(this, 12, groupAvatar));
                groupAvatar.setImageResource(DrawableResources.default_group_avatar);
            }
            if (groupSelectorContainer != null) {
                groupSelectorContainer.setOnClickListener(new LivestreamWorkbenchClickListener(this, 1));
            }
            return;
        }

        // 获取当前选中的群聊（从 SharedPreferences 读取）
        String selectedGroupId = null;
        // Fields are used this way: name is the group id, matched against "selected_group_id";
        // label is the shown title; kind is the member count; value is the avatar URL.
        if (getContext() != null) {
            android.content.SharedPreferences prefs = getContext().getSharedPreferences("workbench_prefs", android.content.Context.MODE_PRIVATE);
            selectedGroupId = prefs.getString("selected_group_id", null);
        }
        
        // 查找选中的群聊
        NameValuePair selectedGroup = null;
        // A stored id that matches none of the current groups, for example a group the user left,
        // leaves selectedGroup null.
        if (selectedGroupId != null) {
            for (NameValuePair group : groups) {
                if (group.name.equals(selectedGroupId)) {
                    selectedGroup = group;
                    break;
                }
            }
        }
        
        // 如果没有找到选中的群聊，使用第一个
        if (selectedGroup == null && !groups.isEmpty()) {
            // Falls back to the first group and saves its id, so later binds keep choosing it.
            selectedGroup = groups.get(0);
            // 保存选中的群聊ID
            if (getContext() != null) {
                android.content.SharedPreferences prefs = getContext().getSharedPreferences("workbench_prefs", android.content.Context.MODE_PRIVATE);
                prefs.edit().putString("selected_group_id", selectedGroup.name).apply();
            }
        }
        
        // 显示选中的群聊信息
        if (selectedGroup != null) {
            if (groupName != null) {
                groupName.setText(selectedGroup.label);
            }
            
            if (groupMemberCount != null) {
                // Example: kind 25 shows "25名成员".
                groupMemberCount.setText(selectedGroup.kind + "名成员");
                groupMemberCount.setVisibility(View.VISIBLE);
            }
            
            // 加载头像
            if (groupAvatar != null) {
                String faceUrl = selectedGroup.value;
                
                // 先尝试从缓存加载
                if (getContext() != null) {
                    android.content.SharedPreferences prefs = getContext().getSharedPreferences("workbench_prefs", android.content.Context.MODE_PRIVATE);
                    // The avatar cache is keyed per group id, e.g. "avatar_url_" plus name.
                    String cachedUrl = prefs.getString("avatar_url_" + selectedGroup.name, null);
                    
                    // 如果有缓存，优先显示缓存
                    if (cachedUrl != null && !cachedUrl.isEmpty()) {
                        // The cached URL takes priority, so the image appears without waiting for
                        // a changed faceUrl.
                        loadAvatar(groupAvatar, cachedUrl);
                    } else {
                        // 如果缓存没有，尝试使用 faceUrl
                        if (faceUrl != null && !faceUrl.isEmpty()) {
                            loadAvatar(groupAvatar, faceUrl);
                        } else {
                            // 使用默认头像
                            groupAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            groupAvatar.setPadding(0, 0, 0, 0);
                            groupAvatar.post(new UiTaskRunnable(this, 12, groupAvatar));
                            groupAvatar.setImageResource(DrawableResources.default_group_avatar);
                        }
                    }
                    
                    // 如果获取到新的 faceUrl，保存到缓存
                    if (faceUrl != null && !faceUrl.isEmpty() && !faceUrl.equals(cachedUrl)) {
                        // Trace: cached "a" and face "b" shows a, saves b, then reloads b. Cached
                        // null and face "b" loads b in the else branch and saves it, with no
                        // second load. Cached "a" and face "a" loads once with no write. An empty
                        // face keeps the existing cache.
                        prefs.edit().putString("avatar_url_" + selectedGroup.name, faceUrl).apply();
                        // 重新加载新头像
                        if (cachedUrl != null) {
                            // A null cachedUrl means faceUrl was already loaded just above, so the
                            // reload happens only when a different cached image was shown.
                            loadAvatar(groupAvatar, faceUrl);
                        }
                    }
                } else {
                    // 没有 Context，直接加载
                    if (faceUrl != null && !faceUrl.isEmpty()) {
                        loadAvatar(groupAvatar, faceUrl);
                    } else {
                        groupAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        groupAvatar.setPadding(0, 0, 0, 0);
                        groupAvatar.post(new UiTaskRunnable(this, 12, groupAvatar));
                        groupAvatar.setImageResource(DrawableResources.default_group_avatar);
                    }
                }
            }
        }

        // 设置点击事件
        if (groupSelectorContainer != null) {
            // Variant 2 replaces the provisional listener set in onCreateView.
            groupSelectorContainer.setOnClickListener(new LivestreamWorkbenchClickListener(this, 2));
        }
    }


    
    /**
     * 加载头像（支持URL和占位图）
     */
    public final void loadAvatar(ImageView imageView, String imageUrl) {
        // Scale type and padding are reset here because the same ImageView may have been set up
        // earlier for the default avatar.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(0, 0, 0, 0);
        imageView.post(new UiTaskRunnable(this, 12, imageView));
        
        try {
            // 使用 Glide 加载头像
            java.lang.reflect.Method withMethod = Glide.class.getMethod("with", Context.class);
            Object requestManager = withMethod.invoke(null, getContext());
            
            java.lang.reflect.Method loadMethod = requestManager.getClass().getMethod("load", String.class);
            Object request = loadMethod.invoke(requestManager, imageUrl);
            
            // 设置占位图
            java.lang.reflect.Method placeholderMethod = request.getClass().getMethod("placeholder", int.class);
            placeholderMethod.invoke(request, DrawableResources.default_group_avatar);
            
            // 设置错误图
            java.lang.reflect.Method errorMethod = request.getClass().getMethod("error", int.class);
            errorMethod.invoke(request, DrawableResources.default_group_avatar);
            

            // 加载到 ImageView
            java.lang.reflect.Method intoMethod = request.getClass().getMethod("into", ImageView.class);
            intoMethod.invoke(request, imageView);
        } catch (Exception e) {
            // Glide 未引入或加载失败，显示默认头像
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(0, 0, 0, 0);
            imageView.post(new UiTaskRunnable(this, 12, imageView));
            imageView.setImageResource(DrawableResources.default_group_avatar);
        }
    }


    public final String getLoginUserOrGuest() {
        String user = null;
        try {
            user = com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginUser();
        } catch (Exception ignored) {}
        // Returns "guest" when the SDK throws or returns null or empty. It is read at every call,
        // so a layout loaded before login and saved after it uses different keys.
        return (user == null || user.isEmpty()) ? "guest" : user;
    }
    
    // ==================== Group Selector Methods ====================
    
    /**
     * 显示群聊选择器底部弹窗
     */
    public final void showGroupSelectorDialog() {
        // 检查登录状态
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            // A logged-out user gets only a toast, and no dialog is built.
            ToastUtil.toastShortMessage("请先登录");
            return;
        }
        
        try {
            // requireContext throws when the fragment is detached; the outer catch turns that into
            // the "打开选择器失败" toast.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext(), DialogThemes.BottomSheetDialogTheme);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.setCanceledOnTouchOutside(true);

            // 加载布局
            View dialogView = LayoutInflater.from(getContext())
                .inflate(LayoutIds.workbench_group_selector_dialog, null);

            // 设置关闭按钮
            View closeBtn = dialogView.findViewById(ViewIds.close_btn);
            if (closeBtn != null) {
                closeBtn.setOnClickListener(new DialogDismissListener2(bottomSheetDialog, 2));
            }

            // 设置群聊列表
            RecyclerView groupList = dialogView.findViewById(ViewIds.group_list);
            if (groupList != null) {
                groupList.setLayoutManager(new LinearLayoutManager(getContext()));
                groupList.setNestedScrollingEnabled(true);
                
                // 加载群列表
                try {
                    // The group list fills asynchronously through BatchEvent, which receives the
                    // dialog and the RecyclerView. A failure here only toasts, and the dialog
                    // still opens.
                    V2TIMManager.getGroupManager().getJoinedGroupList(new BatchEvent(this, bottomSheetDialog, groupList, 27));
                } catch (Exception e) {
                    ToastUtil.toastShortMessage("获取群组列表失败");
                }
            }

            // 设置创建新群按钮
            View createGroupBtn = dialogView.findViewById(ViewIds.create_group_btn);
            if (createGroupBtn != null) {
               createGroupBtn.setOnClickListener(new ClickHandler(this, 7, bottomSheetDialog));
            }

            // 设置弹窗内容
            bottomSheetDialog.setContentView(dialogView);
            
            // 设置弹窗行为
            bottomSheetDialog.getBehavior().setDraggable(false);

            // 设置背景透明
            if (bottomSheetDialog.getWindow() != null) {
                // The transparent window background lets the dialog layout's own background show
                // through.
                bottomSheetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            // Shown only after the content view is set.
            bottomSheetDialog.show();

        } catch (Exception e) {
            ToastUtil.toastShortMessage("打开选择器失败");
        }
    }
    
    /**
     * 应用群聊选择
     */
    public static void applyGroupSelection(LivestreamWorkbenchFragment fragment, NameValuePair item) {
        // 保存选中的群聊
        if (fragment.getContext() != null) {
            // Both keys go through one editor, so apply() saves them together. A missing avatar
            // URL leaves any earlier cache entry untouched.
            android.content.SharedPreferences.Editor editor =
                fragment.getContext().getSharedPreferences("workbench_prefs", android.content.Context.MODE_PRIVATE).edit();
            editor.putString("selected_group_id", item.name);
            
            // 保存头像URL到缓存（如果有的话）
            if (item.value != null && !item.value.isEmpty()) {
                editor.putString("avatar_url_" + item.name, item.value);
            }
            editor.apply();
        }
        
        // 获取外层 View，重新绑定 UI
        View rootView = fragment.getView();
        // After the view is destroyed, getView() is null and only the preferences are updated; the
        // toast still appears.
        if (rootView != null) {
            TextView groupName = rootView.findViewById(ViewIds.group_name);
            TextView groupMemberCount = rootView.findViewById(ViewIds.group_member_count);
            ImageView groupAvatar = rootView.findViewById(ViewIds.group_avatar);
            
            if (groupName != null) {
                groupName.setText(item.label);
            }
            
            if (groupMemberCount != null) {
                groupMemberCount.setText(item.kind + "名成员");
                groupMemberCount.setVisibility(View.VISIBLE);
            }
            
            // 加载头像
            if (groupAvatar != null) {
                if (item.value != null && !item.value.isEmpty()) {
                    // Unlike bindGroupSelector, this skips the cache lookup and loads the chosen
                    // item's URL directly.
                    fragment.loadAvatar(groupAvatar, item.value);
                } else {
                    // 使用默认头像
                    groupAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    groupAvatar.setPadding(0, 0, 0, 0);
                    groupAvatar.post(new UiTaskRunnable(fragment, 12, groupAvatar));
                    groupAvatar.setImageResource(DrawableResources.default_group_avatar);
                }
            }
        }
        
        ToastUtil.toastShortMessage("已切换到: " + item.label);
    }


    public final void saveLayout() {
        // Does nothing when detached, so changes made then are not persisted.
        if (getContext() == null) return;
        
        SharedPreferences prefs =
                getContext().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE);

        JSONArray v = new JSONArray();
        JSONArray h = new JSONArray();

        // Only ids are saved, in list order; onCreateView resolves them back through its id map.
        for (WorkbenchItem i : visibleItems) v.put(i.id);
        for (WorkbenchItem i : hiddenItems) h.put(i.id);

        // apply() writes asynchronously. The user suffix is computed separately for each key.
        prefs.edit()
                .putString("layout_visible_livestream_" + getLoginUserOrGuest(), v.toString())
                .putString("layout_hidden_livestream_" + getLoginUserOrGuest(), h.toString())
                .apply();
    }

    public final void updateEditState() {
        if (workbenchEditButton != null) {
           workbenchEditButton.setText(editMode ? "完成" : "编辑");
        }

        if (hiddenContainer != null) {
            // The hidden area is shown only while editing and only when it has items. For example,
            // editMode true with an empty hidden list still gives GONE.
            hiddenContainer.setVisibility(
                    editMode && !hiddenItems.isEmpty()
                            ? View.VISIBLE
                            : View.GONE
            );
        }
    }
}
