/*
 * Builds the personal workbench on the same page layout as the livestream workbench: it hides the
 * group selector, shows the AI tool card area and fills the visible and hidden grids with three
 * image modules. Restoring the layout works like the livestream version but uses
 * "layout_*_personal_" keys. After restoring, maiyou_design is moved to index 0 of the visible
 * list, and is taken out of the hidden list if it was saved there. saveLayout persists the current
 * order, and updateEditState syncs the edit button and the hidden area with editMode.
 */
package com.meldero.maiyou.workbench;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.ImageWorkbenchItem;
import app.core.LayoutIds;
import app.core.WorkbenchItemTouchCallback;
import app.core.DrawableResources;
import androidx.recyclerview.widget.ItemTouchHelper;
import app.core.ViewIds;
import app.core.WorkbenchAdapter;
import app.core.ClickRouter;
import app.core.WorkbenchItemCallback;

import org.json.JSONArray;

/**
 * 个人工作台：
 * - group_selector_container 隐藏
 * - ai_tool_card_container 显示
 * - item_id=maiyou_design 永远固定在可使用区 index=0
 */
public class PersonalWorkbenchFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView workbenchGrid;
    public RecyclerView hiddenGrid;
    public View hiddenContainer;



    public TextView workbenchEditButton;
    public WorkbenchAdapter visibleAdapter;
    public WorkbenchAdapter hiddenAdapter;

    public boolean editMode = false;

    /**
     * These final lists are the ones the adapters hold, so they are refilled in place.
     */
    public final ArrayList<ImageWorkbenchItem> visibleItems = new ArrayList<>();
    public final ArrayList<ImageWorkbenchItem> hiddenItems = new ArrayList<>();

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(LayoutIds.workbench_page_layout, container, false);

        LinearLayout groupSelectorContainer = view.findViewById(ViewIds.group_selector_container);
        LinearLayout aiToolCardContainer = view.findViewById(ViewIds.ai_tool_card_container);
        View gridContainer = view.findViewById(ViewIds.grid_container);

        // 个人工作台：隐藏群聊选择器
        if (groupSelectorContainer != null) groupSelectorContainer.setVisibility(View.GONE);

        // 个人工作台：显示AI工具卡片
        if (aiToolCardContainer != null) aiToolCardContainer.setVisibility(View.VISIBLE);

        // grid_container 在个人工作台时显示
        if (gridContainer != null) {
            gridContainer.setVisibility(View.VISIBLE);

            workbenchGrid = view.findViewById(ViewIds.workbench_grid);
            hiddenGrid = view.findViewById(ViewIds.hidden_grid);
            hiddenContainer = view.findViewById(ViewIds.hidden_container);


            workbenchEditButton = view.findViewById(ViewIds.workbench_edit_btn);

            // Without both grids or a context, the adapters stay null and updateEditState does not
            // run.
            if (workbenchGrid == null || hiddenGrid == null || getContext() == null) {
                return view;
            }

            // Cleared so that recreating the view on the same instance does not duplicate items.
            visibleItems.clear();
            hiddenItems.clear();

            // 默认模块
            ArrayList<ImageWorkbenchItem> all = new ArrayList<>();
            all.add(new ImageWorkbenchItem("maiyou_design", "麦友设计", "精美图片设计", DrawableResources.workbench_maiyou_design_cover, true));

            all.add(new ImageWorkbenchItem("songlist", "歌单制作", "精美歌单图片编辑", DrawableResources.workbench_songlist_cover, true));
            all.add(new ImageWorkbenchItem("more_tools", "更多工具", "施工中敬请期待", DrawableResources.workbench_empty, false));

            // 恢复布局（personal）
            if (getContext() == null) {
                visibleItems.addAll(all);
            } else {
                SharedPreferences prefs =
                        getContext().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE);

                // For a logged-out user the key is "layout_visible_personal_guest", separate from
                // the livestream keys.
                String visibleKey = "layout_visible_personal_" + getLoginUserOrGuest();
                String hiddenKey = "layout_hidden_personal_" + getLoginUserOrGuest();
                String visibleJson = prefs.getString(visibleKey, null);
                String hiddenJson = prefs.getString(hiddenKey, null);

                Map<String, ImageWorkbenchItem> map = new HashMap<>();
                for (ImageWorkbenchItem i : all) map.put(i.id, i);

                Set<String> used = new HashSet<>();

                if (visibleJson != null) {
                    try {
                        JSONArray arr = new JSONArray(visibleJson);
                        for (int i = 0; i < arr.length(); i++) {
                            String id = arr.optString(i);
                            ImageWorkbenchItem item = map.get(id);
                            // Unknown ids are dropped, and usedIds makes the visible array win
                            // when an id appears in both arrays.
                            if (item != null && used.add(id)) visibleItems.add(item);
                        }
                    } catch (Exception ignored) {}
                }

                if (hiddenJson != null) {
                    try {
                        JSONArray arr = new JSONArray(hiddenJson);
                        for (int i = 0; i < arr.length(); i++) {
                            String id = arr.optString(i);
                            ImageWorkbenchItem item = map.get(id);
                            if (item != null && used.add(id)) hiddenItems.add(item);
                        }
                    } catch (Exception ignored) {}
                }

                // 新增的模块补到可使用区末尾
                for (ImageWorkbenchItem item : all) {
                    // Any module missing from both saved arrays is appended to the visible area in
                    // declaration order.
                    if (!used.contains(item.id)) visibleItems.add(item);
                }

                // 不管历史缓存如何，maiyou_design 永远保持在第一位
                ImageWorkbenchItem fixed = null;
                // Example: saved visible ["songlist","maiyou_design"] with nothing hidden gives
                // songlist, maiyou_design, more_tools after appending. Pinning then turns it into
                // maiyou_design, songlist, more_tools.
                for (int i = 0; i < visibleItems.size(); i++) {
                    if ("maiyou_design".equals(visibleItems.get(i).id)) {
                        fixed = visibleItems.remove(i);
                        break;
                    }
                }
                if (fixed == null) {
                    // 如果不在 visible 里，可能误入 hidden 里了，找出来
                    for (int i = 0; i < hiddenItems.size(); i++) {
                        if ("maiyou_design".equals(hiddenItems.get(i).id)) {
                            // If maiyou_design was saved as hidden, it is pulled out of the hidden
                            // list so that it still ends up first in the visible list.
                            fixed = hiddenItems.remove(i);
                            break;
                        }
                    }
                }
                if (fixed != null) {
                    // The pin is applied only while restoring; saveLayout writes whatever order is
                    // current, and the pin is reapplied on the next view creation.
                    visibleItems.add(0, fixed);
                }
            }

            workbenchGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
            hiddenGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));

            workbenchGrid.setNestedScrollingEnabled(false);
            hiddenGrid.setNestedScrollingEnabled(false);

            // The last argument is 1 here, where the livestream page passes 0. Visible items get
            // callback variants 0 and 1, and hidden items get variant 2.
            visibleAdapter = new WorkbenchAdapter(
                visibleItems, false,
                new WorkbenchItemCallback(this, 0),
                new WorkbenchItemCallback(this, 1),
                null, 1);

            hiddenAdapter = new WorkbenchAdapter(
                hiddenItems, true,
                null, null,
                new WorkbenchItemCallback(this, 2),
                1);

            visibleAdapter.setExpanded(editMode);
            hiddenAdapter.setExpanded(true);

            workbenchGrid.setAdapter(visibleAdapter);
            hiddenGrid.setAdapter(hiddenAdapter);

            WorkbenchItemTouchCallback callback =
                new WorkbenchItemTouchCallback(this, 1);

            // Only the visible grid supports dragging.
            new ItemTouchHelper(callback).attachToRecyclerView(workbenchGrid);

            // 编辑按钮
            if (workbenchEditButton != null) {
               // Edit toggling goes through ClickRouter variant 7.
               workbenchEditButton.setOnClickListener(new ClickRouter(this, 7));
            }

            updateEditState();
        }

        return view;
    }

    public final String getLoginUserOrGuest() {
        String user = null;
        try {
            user = V2TIMManager.getInstance().getLoginUser();
        } catch (Exception ignored) {
        }
        // Returns "guest" when the SDK throws or has no user, so layouts saved before login go
        // under the guest keys.
        return (user == null || user.isEmpty()) ? "guest" : user;
    }

    public final void saveLayout() {
        // Does nothing when detached, so changes made then are not persisted.
        if (getContext() == null) return;

        SharedPreferences prefs =
                getContext().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE);

        JSONArray v = new JSONArray();
        JSONArray h = new JSONArray();

        for (ImageWorkbenchItem i : visibleItems) v.put(i.id);
        for (ImageWorkbenchItem i : hiddenItems) h.put(i.id);

        // Ids are written in list order, and apply() writes asynchronously.
        prefs.edit()
            .putString("layout_visible_personal_" + getLoginUserOrGuest(), v.toString())
            .putString("layout_hidden_personal_" + getLoginUserOrGuest(), h.toString())
            .apply();
    }

    public final void updateEditState() {
        // 编辑按钮文案：维持“编辑/完成”
        if (workbenchEditButton != null) {
           workbenchEditButton.setText(editMode ? "完成" : "编辑");
        }

        // 隐藏区只在编辑模式且有隐藏项时显示
        if (hiddenContainer != null) {
            // With editMode true but no hidden items, the area stays GONE.
            hiddenContainer.setVisibility(editMode && !hiddenItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
