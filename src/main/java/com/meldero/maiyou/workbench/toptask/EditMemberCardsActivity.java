/*
 * Shows one group member's cards for editing. onCreate reads the member, group, admin flag and a
 * parcelled card list from the launching Intent. It hands these, together with the page's views,
 * to a CardEditPresenter and groups the cards by category into the data the list adapter shows.
 * The buttons route clicks to that presenter, and the logs button opens another screen for the
 * same member. A FilterState built from the group id is started at the end of onCreate and
 * released in onDestroy. Back navigation asks the presenter about unsaved changes and shows a
 * bottom-sheet confirmation when there are any.
 */
package com.meldero.maiyou.workbench.toptask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.ActivityContext;
import app.core.BottomSheetDialog;
import app.core.CardEditPresenter;
import app.core.ClickHandler2;
import app.core.ClickRouter;
import app.core.ColorResources;
import app.core.DesignIdRes;
import app.core.DialogDismissListener3;
import app.core.DrawableResources;
import app.core.FilterState;
import app.core.LayoutIds;
import app.core.MemberCard;
import app.core.MemberDetailsLauncher;
import app.core.MemberGroup;
import app.core.MultiTypeAdapter;
import app.core.PresenterClickListener;
import app.core.ResultHolder;
import app.core.SortComparator;
import app.core.ViewIds;

/**
 * 编辑成员名片页面
 */
public class EditMemberCardsActivity extends ActivityContext {
    
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    /**
     * Holds the page's views and editing state from onCreate on; onBackPressed reads it to decide
     * whether leaving needs confirmation.
     */
    public CardEditPresenter pageController;
    /**
     * Started with loadGroupInfo as the last step of onCreate and given removeWatermark in
     * onDestroy.
     */
    public FilterState dataLoader;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_edit_member_cards);
        
        // 设置状态栏与导航栏背景色，深色文字
        getWindow().setStatusBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        
        // 从Intent获取数据
        Intent intent = getIntent();
        String groupID = intent.getStringExtra("groupId");
        String txAccount = intent.getStringExtra("txAccount");
        String contactName = intent.getStringExtra("displayName");
        String avatarUrl = intent.getStringExtra("avatarUrl");
        // A missing flag defaults to false, which hides the editing buttons further down.
        boolean hasAdminPermission = intent.getBooleanExtra("hasAdminPermission", false);
        ArrayList<EditMemberCardsModule.CardData> cardList = intent.getParcelableArrayListExtra("cards");
        
        // A missing "cards" extra yields null; an empty list instead lets the grouping loop run
        // zero times and the adapter start with no groups.
        if (cardList == null) {
            cardList = new ArrayList<>();
        }
        
        // 初始化Views
        backButton = findViewById(ViewIds.back_btn);
        ImageView avatar = findViewById(ViewIds.edit_member_avatar);
        TextView name = findViewById(ViewIds.edit_member_name);
        TextView totalCardsCount = findViewById(ViewIds.total_cards_count);
        RecyclerView cardsRecyclerView = findViewById(ViewIds.edit_cards_list);
        TextView clearAllButton = findViewById(ViewIds.clear_all_btn);
        TextView saveButton = findViewById(ViewIds.save_btn);
        ImageView addCardButton = findViewById(ViewIds.add_card_btn);
        View viewLogsButton = findViewById(ViewIds.view_logs_btn);
        pageController = new CardEditPresenter(this, avatar, name, totalCardsCount, cardsRecyclerView, clearAllButton, saveButton, addCardButton, viewLogsButton);
        pageController.groupId = groupID;
        pageController.txAccount = txAccount;
        pageController.displayName = contactName;
        pageController.avatarUrl = avatarUrl;
        pageController.hasAdminPermission = hasAdminPermission;
        // Every extra is copied onto the presenter before any rendering, because the avatar,
        // permission check and grouping below read these presenter fields rather than the locals.
        pageController.cards = cardList;
        
        // 设置成员信息
        name.setText(contactName);
        String presenterAvatarUrl = pageController.avatarUrl;
        // A null or empty URL loads the default icon directly; otherwise that same icon serves as
        // placeholder while loading and as fallback on failure, both cropped to a circle.
        if (presenterAvatarUrl != null && !presenterAvatarUrl.isEmpty()) {
            Glide.with((Context) this)
                    .load(pageController.avatarUrl)
                    .placeholder(DrawableResources.core_default_user_icon_light)
                    .error(DrawableResources.core_default_user_icon_light)
                    .circleCrop()
                    .into(avatar);
        } else {
            Glide.with((Context) this)
                    .load(DrawableResources.core_default_user_icon_light)
                    .circleCrop()
                    .into(avatar);
        }
        
        // 无管理权限时隐藏编辑按钮
        if (!pageController.hasAdminPermission) {
            // Only these three buttons are hidden; the logs button stays usable without admin
            // permission.
            clearAllButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            addCardButton.setVisibility(View.GONE);
        }
        
        // 按分类分组名片，保持原有顺序
        LinkedHashMap<String, List<MemberCard>> cardsByCategory = new LinkedHashMap<>();
        // The LinkedHashMap keeps categories in the order their first card appears, e.g.
        // categories A, B, A give group A (cards 1 and 3) then group B (card 2); a null category
        // is a valid key, so such cards form a group of their own.
        for (EditMemberCardsModule.CardData card : (List<EditMemberCardsModule.CardData>) pageController.cards) {
            boolean containsKey = cardsByCategory.containsKey(card.category);
            String category = card.category;
            if (!containsKey) {
                cardsByCategory.put(category, new ArrayList<>());
            }
            cardsByCategory.get(category).add(new MemberCard(card.cardId, card.title, card.content, card.createTime, card.remark));
        }
        pageController.cardGroups = new ArrayList<>();
        for (Map.Entry<String, List<MemberCard>> entry : cardsByCategory.entrySet()) {
            List<MemberCard> groupCards = entry.getValue();
            // Only the cards inside one group are reordered, by SortComparator(8); the order of
            // the groups themselves stays as built above.
            Collections.sort(groupCards, new SortComparator(8));
            pageController.cardGroups.add(new MemberGroup(entry.getKey(), groupCards));
        }
        // cardGroups must be filled before the adapter is built, since the adapter receives this
        // same list; refreshViews runs only after the adapter is attached.
        MultiTypeAdapter adapter = new MultiTypeAdapter(pageController, pageController.cardGroups, pageController.hasAdminPermission, 5);
        pageController.cardsList.setAdapter(adapter);
        pageController.refreshViews();
        
        // Save and clear get separate ResultHolder instances, and both exist before any button
        // listener below is set.
        pageController.saveResultHolder = new ResultHolder(this);
        pageController.clearResultHolder = new ResultHolder(this);
        pageController.clearAllButton.setOnClickListener(new ClickHandler2(pageController, 3, null));
        pageController.saveButton.setOnClickListener(new PresenterClickListener(pageController, 1));
        pageController.addCardButton.setOnClickListener(new PresenterClickListener(pageController, 0));
        
                // 查看操作记录
                        pageController.viewLogsButton.setOnClickListener(new ClickRouter(new MemberDetailsLauncher(this, groupID, txAccount, contactName, avatarUrl), 12));
                
        
        // 返回按钮
        backButton.setOnClickListener(new ClickRouter(this, 11));
        
        // 初始化数据加载器
        dataLoader = new FilterState(this, groupID);
        dataLoader.loadGroupInfo();
    }
    
    /**
     * Builds a new bottom sheet on every call; cancel and confirm get their own listeners, and the
     * confirm handler receives both this activity and the dialog.
     */
    public final void showExitConfirmDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_confirm_bottom, null);
        bottomSheetDialog.setContentView(dialogView);
        
        // 设置透明背景
        if (bottomSheetDialog.getWindow() != null) {
            // getWindow() may return null, so the transparent background is applied only when a
            // window exists; the container is found by the design library's bottom-sheet id.
            bottomSheetDialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        
        TextView dialogTitle = dialogView.findViewById(ViewIds.dialog_title);
        TextView dialogMessage = dialogView.findViewById(ViewIds.dialog_message);
        TextView cancelBtn = dialogView.findViewById(ViewIds.cancel_btn);
        TextView confirmBtn = dialogView.findViewById(ViewIds.confirm_btn);
        
        dialogTitle.setText("提示");
        dialogMessage.setText("有未保存的更改，确定要退出吗？");
        confirmBtn.setText("退出");
        
        cancelBtn.setOnClickListener(new DialogDismissListener3(bottomSheetDialog, 4));
        
        confirmBtn.setOnClickListener(new ClickHandler2(this, 2, bottomSheetDialog));
        
        bottomSheetDialog.show();
    }
    
    @Override
    public final void onBackPressed() {
        // With no presenter, or no unsaved changes, back behaves normally; otherwise super is not
        // called, so the activity stays open and only the dialog's confirm handler can act
        // further.
        if (pageController != null && pageController.hasUnsavedChanges()) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dataLoader != null) {
            dataLoader.removeWatermark();
        }
    }
}
