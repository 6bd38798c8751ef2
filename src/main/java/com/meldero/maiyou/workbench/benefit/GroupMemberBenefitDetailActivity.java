/*
 * Edits which members of a group hold a named benefit, "DESIGN_VIP" by default, within a quota.
 * onCreate sends the benefit request to a BenefitDetailCallback, and onBenefitLoaded applies a
 * loaded BenefitQuota by replacing the member list, the quota and the active flag, clearing cached
 * profiles and starting a group-member profile fetch. A member-picker result in onActivityResult
 * rebuilds the list the same way and marks it as changed. The members list, the memberProfiles map
 * and the profilesLoaded flag are state shared by both paths, and refreshUi with renderMembers
 * redraws status, quota count, button states and one row per member from them.
 */
package com.meldero.maiyou.workbench.benefit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.core.ActivityContext;
import app.core.AppContainer;
import app.core.AppUtils2;
import app.core.BenefitDetailCallback;
import app.core.BenefitDetailClickListener;
import app.core.BenefitQuota;
import app.core.ClickHandler;
import app.core.DrawableResources;
import app.core.MemberQuota;
import app.core.LayoutIds;
import app.core.MemberInfo3;
import app.core.ViewIds;

public class GroupMemberBenefitDetailActivity extends ActivityContext {

    public static final int DEFAULT_CODE = 0;

    /**
     * A null body or null member list leaves members empty. A limit of -2 or null gives maxQuota 0
     * and a limit of 5 gives 5, while a null body also makes vipActive false. The server data
     * replaces any local edits, so hasPendingChanges is cleared.
     */
    public static void onBenefitLoaded(GroupMemberBenefitDetailActivity activity, BenefitQuota body) {
        activity.members.clear();
        if (body != null && body.getMembers() != null) {
            activity.members.addAll(body.getMembers());
        }
        activity.maxQuota = body != null && body.getLimit() != null ? Math.max(body.getLimit().intValue(), 0) : 0;
        activity.vipActive = body != null && body.isGroupAvailable();
        activity.hasPendingChanges = false;
        // Old profiles are dropped and profilesLoaded reset before the refetch, so renderMembers
        // does not mark members as having left based on a stale profile map.
        activity.memberProfiles.clear();
        activity.profilesLoaded = false;
        AppUtils2.fetchGroupMembers(activity.groupId, activity.collectMemberIds(),
                new BenefitDetailCallback(activity, 1));
        // Redraws at once, without waiting for the profile fetch, so rows first show the nicknames
        // carried by MemberQuota.
        activity.refreshUi();
    }
    public final ArrayList<MemberQuota> members = new ArrayList<>();
    /**
     * Profiles keyed by user id, as looked up in renderMembers; once profilesLoaded is true, a
     * member with no entry here is shown as having left the group.
     */
    public final LinkedHashMap<String, MemberInfo3> memberProfiles = new
    LinkedHashMap<>();

    public String groupId;
    public String benefitName;
    public String title;
    public boolean profilesLoaded = false;
    public boolean hasPendingChanges = false;
    public int maxQuota = 0;
    public boolean vipActive = false;

    public TextView statusText;
    public TextView quotaValueText;
    public TextView chooseButton;
    public TextView saveButton;
    public LinearLayout membersContainer;
    public View emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_member_benefit_detail);
        getWindow().setStatusBarColor(0xFFFFFFFF);
        getWindow().setNavigationBarColor(0xFFFFFFFF);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        String intentGroupId = getIntent().getStringExtra("groupId");
        // An empty or missing extra falls back to the group stored under "selected_group_id" in
        // "workbench_prefs".
        groupId = TextUtils.isEmpty(intentGroupId)
                ? getSharedPreferences("workbench_prefs", MODE_PRIVATE).getString("selected_group_id", null)
                : intentGroupId;
        String intentBenefitName = getIntent().getStringExtra("benefitName");
        // Missing or empty extras default to the "DESIGN_VIP" benefit and its display title.
        benefitName = TextUtils.isEmpty(intentBenefitName) ? "DESIGN_VIP" : intentBenefitName;
        String intentTitle = getIntent().getStringExtra("title");
        title = TextUtils.isEmpty(intentTitle) ? "歌单制作VIP" : intentTitle;

        if (TextUtils.isEmpty(groupId)) {
            Toast.makeText(this, "请先选择直播间", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        findViewById(ViewIds.group_member_benefit_back).setOnClickListener(new BenefitDetailClickListener(this, 0));
        ((TextView) findViewById(ViewIds.group_member_benefit_title)).setText(title);

        statusText = findViewById(ViewIds.group_member_benefit_status);
        quotaValueText = findViewById(ViewIds.group_member_benefit_quota_value);
        chooseButton = findViewById(ViewIds.group_member_benefit_choose_button);
        saveButton = findViewById(ViewIds.group_member_benefit_save_button);
        membersContainer = findViewById(ViewIds.group_member_benefit_members_container);
        emptyView = findViewById(ViewIds.group_member_benefit_members_empty);

        chooseButton.setOnClickListener(new BenefitDetailClickListener(this, 1));
        saveButton.setOnClickListener(new BenefitDetailClickListener(this, 2));

        // Requests benefits for the resolved benefitName, not a fixed name, so the same screen
        // serves any benefit passed in the intent.
        AppContainer.getInstance(this).workbenchApi.getMemberBenefits(groupId, benefitName, new BenefitDetailCallback(this,
                0));
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data for request code 1001 is handled; a cancelled pick
        // leaves the list unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pickedIds = data.getStringArrayListExtra("result_members");
            if (pickedIds == null) {
                pickedIds = new ArrayList<>();
            }
            // With maxQuota 3, picking 4 members shows the toast and keeps the current list and
            // pending state as they were.
            if (pickedIds.size() > maxQuota) {
                Toast.makeText(this, "超出当前权益配额上限", Toast.LENGTH_SHORT).show();
                return;
            }
            // Existing entries keyed by user id, so a member that is picked again keeps its server
            // fields; if ids repeat in members, the later entry wins.
            LinkedHashMap<String, MemberQuota> oldMap = new LinkedHashMap<>();
            for (MemberQuota member : members) {
                oldMap.put(member.getUserId(), member);
            }
            members.clear();
            // The new list follows the picker's order, e.g. old [a, b] and picked [c, a] gives
            // [new c, old a], and b is dropped.
            for (String memberId : pickedIds) {
                MemberQuota oldMember = oldMap.get(memberId);
                if (oldMember != null) {
                    members.add(oldMember);
                } else {
                    MemberQuota member = new MemberQuota();
                    member.setUserId(memberId);
                    // The user id serves as the nickname until a profile with a real name is
                    // loaded.
                    member.setNickName(memberId);
                    members.add(member);
                }
            }
            // Marks local edits so refreshUi enables the save button while editing is allowed.
            hasPendingChanges = true;
            memberProfiles.clear();
            profilesLoaded = false;
            AppUtils2.fetchGroupMembers(groupId, collectMemberIds(), new BenefitDetailCallback(this, 1));
            refreshUi();
        }
    }
    /**
     * Keeps list order and skips members with a null or empty user id, so those members get no
     * profile lookup.
     */
    public final ArrayList<String> collectMemberIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (MemberQuota member : members) {
            if (!TextUtils.isEmpty(member.getUserId())) {
                ids.add(member.getUserId());
            }
        }
        return ids;
    }
    public final void refreshUi() {
        statusText.setText(vipActive ? "已生效" : "未生效");
        statusText.setBackgroundResource(vipActive ? DrawableResources.bg_songlist_hub_badge : DrawableResources.bg_button_outline_rounded);
        statusText.setTextColor(Color.parseColor(vipActive ? "#0F7B6C" : "#667085"));
        // Shows current holders against the quota, e.g. 2 members with maxQuota 5 gives "2 / 5".
        quotaValueText.setText(members.size() + " / " + maxQuota);

        // Choosing requires an active benefit and a positive quota; saving also requires unsaved
        // picks, and disabled buttons are dimmed to 0.45 alpha.
        boolean canEdit = vipActive && maxQuota > 0;
        chooseButton.setEnabled(canEdit);
        chooseButton.setAlpha(canEdit ? 1f : 0.45f);
        saveButton.setEnabled(canEdit && hasPendingChanges);
        saveButton.setAlpha(canEdit && hasPendingChanges ? 1f : 0.45f);
        renderMembers();
    }
    public final void renderMembers() {
        membersContainer.removeAllViews();
        // All rows are removed first, so an empty list shows only the empty view.
        if (members.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (MemberQuota member : members) {
            View itemView = inflater.inflate(LayoutIds.item_group_member_benefit_member, membersContainer, false);
            ImageView avatarView =
                    itemView.findViewById(ViewIds.group_member_benefit_member_avatar);
            TextView nameView =
                    itemView.findViewById(ViewIds.group_member_benefit_member_name);
            TextView leftGroupView =
                    itemView.findViewById(ViewIds.group_member_benefit_member_left_group);
            TextView accountView =
                    itemView.findViewById(ViewIds.group_member_benefit_member_account);
            TextView removeView =
                    itemView.findViewById(ViewIds.group_member_benefit_member_remove);

            MemberInfo3 profile = memberProfiles.get(member.getUserId());
            // A missing profile counts as having left only after profiles have loaded; before
            // that, every member is drawn normally.
            boolean leftGroup = profilesLoaded && profile == null;
            String displayName;
            // The name falls back from profile nickname to the MemberQuota nickname and then to
            // the raw user id.
            if (profile != null && !TextUtils.isEmpty(profile.nickName)) {
                displayName = profile.nickName;
            } else if (!TextUtils.isEmpty(member.getNickName())) {
                displayName = member.getNickName();
            } else {
                displayName = member.getUserId();
            }

            String icon = profile != null ? profile.faceUrl : null;
            nameView.setText(displayName);
            nameView.setTextColor(Color.parseColor(leftGroup ? "#D92D20" : "#101828"));
            leftGroupView.setVisibility(leftGroup ? View.VISIBLE : View.GONE);
            accountView.setText(member.getUserId());
            // An empty or missing face URL loads the default icon, and the same icon covers
            // loading and errors, cropped to a circle.
            Glide.with(itemView.getContext())
                    .load(TextUtils.isEmpty(icon) ? DrawableResources.core_default_user_icon_light : icon)
                    .placeholder(DrawableResources.core_default_user_icon_light)
                    .error(DrawableResources.core_default_user_icon_light)
                    .circleCrop()
                    .into(avatarView);
            // The row's click handler gets this activity, code 9 and the member object it belongs
            // to.
            removeView.setOnClickListener(new ClickHandler(this, 9, member));
            membersContainer.addView(itemView);
        }
    }
}
