package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupNoticeActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupPrivacySettingsActivity;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.GroupMemberGridProxy;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupApplyManagerActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.SetGroupManagerActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberGridAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.core.GroupInfoClickListener;

/**
 * A group's profile: the name row, the member grid, the notice row, the rows of the owner and
 * admins (admins, join requests, privacy settings), the join-type and chat-background rows, and a
 * list at the bottom for extensions.
 */
public class GroupInfoLayout extends LinearLayout implements GroupProfilePresenter.OnGroupProfileLoadedListener {
    private static final String[] JOIN_TYPES = {"禁止加群", "管理员审批", "自动审批"};

    private final TextView nameView;
    private final GridView memberGrid;
    private final GroupMemberGridAdapter memberAdapter = new GroupMemberGridAdapter();
    private final LineControllerView managersBar;
    private final LineControllerView applyBar;
    private final LineControllerView privacyBar;
    private final LineControllerView joinTypeBar;
    private final LineControllerView chatBackgroundBar;
    private final LinearLayout extensionList;
    private GroupProfilePresenter presenter;
    private String groupId;
    private String notice;
    private int role;
    private GroupMemberGridProxy memberGridProxy;
    private OnChangeGroupAvatarListener onChangeGroupAvatarListener;
    private OnChangeChatBackgroundListener onChangeChatBackgroundListener;

    public GroupInfoLayout(Context context) {
        this(context, null);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;

        RelativeLayout detailArea = new RelativeLayout(context);
        detailArea.setId(R.id.group_detail_area);
        nameView = new TextView(context);
        nameView.setId(R.id.group_name);
        nameView.setTextSize(18);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        detailArea.addView(nameView, nameParams);
        ImageView arrow = new ImageView(context);
        arrow.setId(R.id.group_detail_arrow);
        arrow.setImageResource(R.drawable.chat_title_bar_more_menu_icon);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams((int) (16 * density), (int) (16 * density));
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        detailArea.addView(arrow, arrowParams);
        detailArea.setOnClickListener(v -> {
            if (onChangeGroupAvatarListener != null) {
                onChangeGroupAvatarListener.onChangeGroupAvatar();
            }
        });
        addView(detailArea, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (72 * density)));

        memberGrid = new GridView(context) {
            /** As tall as all its rows, inside the page's scroll view. */
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        memberGrid.setNumColumns(5);
        memberGrid.setAdapter(memberAdapter);
        addView(memberGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout settings = new LinearLayout(context);
        settings.setOrientation(VERTICAL);
        addRow(settings, R.string.group_notice, v -> open(new Intent(getContext(), GroupNoticeActivity.class)
                .putExtra("group_id", groupId).putExtra("groupInfo", profile())));
        managersBar = addRow(settings, R.string.group_managers_entry, v -> open(new Intent(getContext(), SetGroupManagerActivity.class)
                .putExtra("group_id", groupId)));
        applyBar = addRow(settings, R.string.group_join_requests_entry, v -> open(new Intent(getContext(), GroupApplyManagerActivity.class)
                .putExtra("group_id", groupId)));
        privacyBar = addRow(settings, R.string.group_privacy_entry, v -> open(new Intent(getContext(), GroupPrivacySettingsActivity.class)
                .putExtra("group_id", groupId)));
        // The owner's and admins' rows show once the user's role is known.
        managersBar.setVisibility(GONE);
        applyBar.setVisibility(GONE);
        privacyBar.setVisibility(GONE);
        joinTypeBar = new LineControllerView(context, null);
        joinTypeBar.setId(R.id.join_type_bar);
        joinTypeBar.setName("加群方式");
        joinTypeBar.setCanNav(true);
        joinTypeBar.setOnClickListener(v -> {
            if (profile().canManage()) {
                BottomSelectSheet sheet = new BottomSelectSheet(getContext());
                sheet.setSelectList(Arrays.asList(JOIN_TYPES));
                sheet.setOnClickListener(new GroupInfoClickListener(this, 0));
                sheet.show();
            }
        });
        settings.addView(joinTypeBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (46 * density)));
        chatBackgroundBar = new LineControllerView(context, null);
        chatBackgroundBar.setId(R.id.chat_background);
        chatBackgroundBar.setName("设置聊天背景");
        chatBackgroundBar.setCanNav(true);
        chatBackgroundBar.setOnClickListener(v -> {
            if (onChangeChatBackgroundListener != null) {
                onChangeChatBackgroundListener.onChangeChatBackground(groupId);
            }
        });
        settings.addView(chatBackgroundBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (46 * density)));
        addView(settings, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extensionList = new LinearLayout(context);
        extensionList.setId(R.id.group_profile_bottom_extension_list);
        extensionList.setOrientation(VERTICAL);
        addView(extensionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
    }

    /** A row that opens something. */
    private LineControllerView addRow(LinearLayout settings, int name, OnClickListener listener) {
        LineControllerView row = new LineControllerView(getContext(), null);
        row.setName(getContext().getString(name));
        row.setCanNav(true);
        row.setOnClickListener(listener);
        settings.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (46 * getResources().getDisplayMetrics().density)));
        return row;
    }

    private void open(Intent intent) {
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    /** The group as the notice page and the member grid take it, with the user's role in it. */
    private GroupProfileBean profile() {
        GroupProfileBean bean = new GroupProfileBean();
        bean.setGroupID(groupId);
        bean.setGroupName(getGroupName());
        bean.setNotification(notice);
        bean.setRoleInGroup(role);
        return bean;
    }

    public void setPresenter(GroupProfilePresenter presenter) {
        this.presenter = presenter;
        presenter.setOnGroupProfileLoadedListener(this);
    }

    public void loadGroupInfo(String groupId) {
        this.groupId = groupId;
        if (memberGridProxy == null && getContext() instanceof ComponentActivity) {
            memberGridProxy = new GroupMemberGridProxy((ComponentActivity) getContext(), profile(), memberAdapter, memberGrid);
        }
        if (presenter != null) {
            presenter.loadGroupProfile(groupId);
        }
    }

    @Override
    public void onGroupProfileLoaded(V2TIMGroupInfo groupInfo) {
        post(() -> {
            groupId = groupInfo.getGroupID();
            nameView.setText(groupInfo.getGroupName());
            notice = groupInfo.getNotification();
            role = groupInfo.getRole();
            int addOpt = groupInfo.getGroupAddOpt();
            joinTypeBar.setContent(addOpt >= 0 && addOpt < JOIN_TYPES.length ? JOIN_TYPES[addOpt] : "");
            boolean manager = profile().canManage();
            managersBar.setVisibility(role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER ? VISIBLE : GONE);
            applyBar.setVisibility(manager ? VISIBLE : GONE);
            privacyBar.setVisibility(manager ? VISIBLE : GONE);
        });
    }

    public String getGroupName() {
        return nameView.getText().toString();
    }

    /** Adds an extension's row to the bottom list. */
    public void addExtension(String title, TUIExtensionInfo info) {
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setOnClickListener(v -> f(info, v));
        extensionList.addView(row);
    }

    public void setOnChangeGroupAvatarListener(OnChangeGroupAvatarListener listener) {
        this.onChangeGroupAvatarListener = listener;
    }

    public void setOnChangeChatBackgroundListener(OnChangeChatBackgroundListener listener) {
        this.onChangeChatBackgroundListener = listener;
    }

    private static void clickExtension(TUIExtensionInfo info, String key, View view) {
        TUIExtensionEventListener listener = info.getExtensionListener();
        if (listener == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put(key, findGroupId(view));
        listener.onClicked(param);
    }

    private static String findGroupId(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof GroupInfoLayout) {
                return ((GroupInfoLayout) v).groupId;
            }
        }
        return null;
    }

    /** A top extension's click: it gets the group under "groupID". */
    public static void c(TUIExtensionInfo info, View view) {
        clickExtension(info, "groupID", view);
    }

    /** A middle extension's click. */
    public static void p(TUIExtensionInfo info, View view) {
        clickExtension(info, "groupID", view);
    }

    /** A bottom-list extension's click. */
    public static void f(TUIExtensionInfo info, View view) {
        clickExtension(info, "groupID", view);
    }

    /** The rename sheet: its first item applies the name typed in the card. */
    public static void u(GroupInfoLayout layout, PopupInputCard card, String name, int index) {
        if (index == 0) {
            v(layout, name);
        }
    }

    /** Renames the group. */
    public static void v(GroupInfoLayout layout, String name) {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(layout.groupId);
        info.setGroupName(name);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                layout.post(() -> layout.nameView.setText(name));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Sets the group notice. */
    public static void y(GroupInfoLayout layout, String notice) {
        if (layout.presenter == null) {
            return;
        }
        layout.presenter.modifyGroupNotification(layout.groupId, notice, new TUICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /** The join-type sheet: 0 forbids joining, 1 needs an admin, 2 lets anyone in. */
    public static void l(GroupInfoLayout layout, int position) {
        if (position < 0 || position >= JOIN_TYPES.length) {
            return;
        }
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(layout.groupId);
        info.setGroupAddOpt(position);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                layout.post(() -> layout.joinTypeBar.setContent(JOIN_TYPES[position]));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** The chat-background sheet: 0 asks for a new background, any other item keeps the default. */
    public static void j(GroupInfoLayout layout, int position) {
        if (position == 0 && layout.onChangeChatBackgroundListener != null) {
            layout.onChangeChatBackgroundListener.onChangeChatBackground(layout.groupId);
        }
        layout.chatBackgroundBar.setContent(position == 0 ? "" : "默认");
    }

    public interface OnChangeGroupAvatarListener {
        void onChangeGroupAvatar();
    }

    public interface OnChangeChatBackgroundListener {
        void onChangeChatBackground(String groupId);
    }
}
