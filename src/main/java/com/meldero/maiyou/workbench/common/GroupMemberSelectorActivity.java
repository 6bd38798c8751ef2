/*
 * Hosts a member picker for one group. It loads the group's members into a contact list, keeps its
 * own copy of that list, and filters the copy locally as the user types in the search box. Intent
 * extras supply the group id and the previously selected member ids. checkedContacts holds the
 * current picks and drives both the confirm button's count and the select-all title.
 * refreshMembers re-reads the adapter's data through reflection after list changes, asks the
 * presenter for further pages while it reports a positive next sequence, and re-applies any active
 * search.
 */
package com.meldero.maiyou.workbench.common;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.MemberQueryListener;
import app.core.ActivityClickListener2;
import app.core.InitRunnable;
import app.core.LayoutIds;
import app.core.SelectChangeListener;
import app.core.ContactMemberAdapter;
import app.core.GroupMemberProvider;
import app.core.AdapterObserver;
import app.core.ViewIds;
import app.core.FilterState;
import app.core.IdsSearch;

public class GroupMemberSelectorActivity extends BaseLightActivity {

    public static final int INITIAL_STATE = 0;

    public TitleBarLayout titleBar;
    public TextView confirmButton;
    public SearchView searchView;
    public RecyclerView selectedList;
    public ContactMemberAdapter selectedAdapter;
    public ContactListView contactListView;
    public ContactPresenter presenter;
    /**
     * Created at the end of onCreate for the current group id and released through removeWatermark
     * in onDestroy.
     */
    public FilterState memberLoader;

    public String groupId;
    /**
     * Ids passed in by the caller; this is null when the intent carries no such extra.
     */
    public ArrayList<String> selectedMembers;
    /**
     * Contacts currently ticked. Its size is shown on the confirm button and compared with
     * allContacts to choose the select-all title.
     */
    public final ArrayList<ContactItemBean> checkedContacts = new ArrayList<>();
    /**
     * Full member list copied from the list adapter's data. Filtering always reads from here,
     * because after a search the adapter holds only the matches.
     */
    public final ArrayList<ContactItemBean> allContacts = new ArrayList<>();
    /**
     * Trimmed text of the last search; an empty value means the full list is shown.
     */
    public String searchKeyword = "";
    public boolean allSelected = false;
    /**
     * True only while filterMembers pushes a list into the view, so refreshMembers ignores list
     * changes that filterMembers causes itself.
     */
    public boolean dispatchingData = false;
    public boolean loadingMembers = false;
    /**
     * Member count seen at the last refresh. Starting at -1 makes the first refresh count as a
     * change, even with zero members.
     */
    public int lastContactCount = -1;
    public AdapterObserver adapterDataObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_group_member_selector);

        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        groupId = getIntent().getStringExtra("group_id");
        selectedMembers = getIntent().getStringArrayListExtra("selected_members");
        checkedContacts.clear();

        titleBar = findViewById(ViewIds.title_bar);
        titleBar.setTitle("选择成员", ITitleBarLayout.Position.MIDDLE);
        titleBar.setTitle("全选", ITitleBarLayout.Position.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setOnLeftClickListener(new ActivityClickListener2(this, 0));
        titleBar.setOnRightClickListener(new ActivityClickListener2(this, 1));

        confirmButton = findViewById(ViewIds.confirm_button);
        searchView = findViewById(ViewIds.member_search_view);
        selectedList = findViewById(ViewIds.selected_list);
        selectedAdapter = new ContactMemberAdapter();
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);

        contactListView = findViewById(ViewIds.contact_list_view);

        presenter = new ContactPresenter();
        presenter.setFriendListListener();
        presenter.setIsForCall(true);
        contactListView.setPresenter(presenter);
        presenter.setContactListView(contactListView);
        contactListView.setGroupId(groupId);
        contactListView.setNotFoundTip("暂无成员");

        // 反射设置 GroupMemberProvider
        try {
            // Replaces the presenter's private provider field with a GroupMemberProvider. If the
            // lookup or the assignment throws, the exception is swallowed and the presenter keeps
            // whatever provider it already had.
            java.lang.reflect.Field f = ContactPresenter.class.getDeclaredField("provider");
            f.setAccessible(true);
            f.set(presenter, new GroupMemberProvider());
        } catch (Exception ignored) {}

        // 加载群成员
        contactListView.loadDataSource(5);

        // The observer is registered only if the list has an adapter at this point; onDestroy
        // unregisters this same instance.
        if (contactListView != null && contactListView.getAdapter() != null) {
            adapterDataObserver = new AdapterObserver(this, 2);
            contactListView.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        }

        if (searchView != null) {
            searchView.setIconifiedByDefault(false);
            searchView.setIconified(false);
            searchView.setSubmitButtonEnabled(false);
            searchView.setQueryHint("搜索成员昵称/群名片/账号");
            searchView.clearFocus();

            View plate = searchView.findViewById(IdsSearch.search_plate);
            if (plate != null) {
                plate.setBackgroundColor(Color.TRANSPARENT);
            }

            View submitArea = searchView.findViewById(IdsSearch.submit_area);
            if (submitArea != null) {
                submitArea.setBackgroundColor(Color.TRANSPARENT);
            }

            TextView textView = searchView.findViewById(IdsSearch.search_src_text);
            if (textView != null) {
                textView.setTextColor(0xFF333333);
                textView.setHintTextColor(0xFF999999);
                textView.setTextSize(14f);
            }

            ImageView searchIcon = searchView.findViewById(IdsSearch.search_mag_icon);
            if (searchIcon != null) {
                searchIcon.setColorFilter(0xFF999999);
            }

            ImageView closeBtn = searchView.findViewById(IdsSearch.search_close_btn);
            if (closeBtn != null) {
                closeBtn.setColorFilter(0xFF999999);
            }

            searchView.setOnQueryTextListener(new MemberQueryListener(this, 29));
        }

        contactListView.setOnSelectChangeListener(new SelectChangeListener(this));

        // Posted rather than run directly, so it runs on a later turn of the main thread's queue,
        // after onCreate returns; refreshMembers runs it again when members arrive.
        contactListView.post(new InitRunnable(this, 0));

        confirmButton.setOnClickListener(new ActivityClickListener2(this, 2));

        // checkedContacts was emptied above and InitRunnable has only been posted so far, so the
        // button starts with a count of zero.
        updateConfirmText();

        memberLoader = new FilterState(this, groupId);
        memberLoader.loadGroupInfo();
    }

    /**
     * Static entry point for list refreshes. With no keyword it resyncs the full list and, if the
     * size changed and the presenter reports a next sequence above 0, requests more members. For
     * example, a first refresh with 100 members differs from -1, so the next page is requested; a
     * later refresh that still sees 100 requests nothing. With a keyword it takes the adapter list
     * only if it grew, runs the same checks, then re-filters the cached list.
     */
    public static void refreshMembers(GroupMemberSelectorActivity host) {
        // filterMembers sets dispatchingData around its own list push, so a refresh arriving
        // during that push returns here without touching the cache.
        if (host.dispatchingData) return;
        if (host.loadingMembers) {
            host.loadingMembers = false;
        }

        // A newly loaded page is the full list and larger than the cache; a filtered list never is.
        if (TextUtils.isEmpty(host.searchKeyword)
                || host.contactListView.getAdapter().getItemCount() > host.allContacts.size()) {
            host.syncContactsFromAdapter();
            int newCount = host.allContacts.size();
            host.updateSelectAllTitle();
            if (newCount != host.lastContactCount) {
                host.lastContactCount = newCount;
                // Members may arrive after InitRunnable ran, so the passed ones are checked again.
                new InitRunnable(host, 0).run();
                if (host.presenter != null && !TextUtils.isEmpty(host.groupId) && !host.loadingMembers && host.presenter.getNextSeq() > 0L) {
                    host.loadingMembers = true;
                    host.presenter.loadGroupMemberList(host.groupId);
                }
            }
            // With no keyword the adapter already shows the full list, so no filtering pass is
            // needed.
            if (TextUtils.isEmpty(host.searchKeyword)) return;
        }
        host.filterMembers(host.searchKeyword);
    }

    /**
     * Removes every space and lower-cases with the root locale, so matching ignores spacing and
     * letter case; for example "Li Ming" and "liming" both become "liming". Null becomes the empty
     * string.
     */
    public static String normalizeKeyword(String value) {
        if (value == null) {
            return "";
        }
        return value.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    public final void filterMembers(String keyword) {
        // The trimmed keyword is stored before filtering, so later refreshes re-apply the same
        // search.
        searchKeyword = keyword == null ? "" : keyword.trim();

        // 联系人为空时从 Adapter 中同步最新的联系人数据
        if (allContacts.isEmpty()) {
            // Synced only when empty. With a keyword set, refreshMembers resyncs only when the
            // adapter list grew, so allContacts keeps the full member list.
            syncContactsFromAdapter();
        }

        // 本地模糊过滤
        final List<ContactItemBean> filteredList;
        if (TextUtils.isEmpty(searchKeyword)) {
            // A new list is built here, so the list handed to the view is never allContacts
            // itself.
            filteredList = new ArrayList<>(allContacts);
            contactListView.setNotFoundTip("暂无成员");
        } else {
            String normalizedKeyword = normalizeKeyword(searchKeyword);
            filteredList = new ArrayList<>();
            for (ContactItemBean item : allContacts) {
                // Null entries are always kept. Any other item matches when any one of its six
                // fields, normalized the same way, contains the keyword; for example "ZS" becomes
                // "zs" and matches an id "zs01".
                boolean match = item == null || TextUtils.isEmpty(normalizedKeyword)
                        || normalizeKeyword(item.getDisplayName()).contains(normalizedKeyword)
                        || normalizeKeyword(item.getNameCard()).contains(normalizedKeyword)
                        || normalizeKeyword(item.getNickName()).contains(normalizedKeyword)
                        || normalizeKeyword(item.getRemark()).contains(normalizedKeyword)
                        || normalizeKeyword(item.getId()).contains(normalizedKeyword)
                        || normalizeKeyword(item.getBaseIndexPinyin()).contains(normalizedKeyword);
                if (match) {
                    filteredList.add(item);
                }
            }
            contactListView.setNotFoundTip("未找到相关成员");
        }

        // The flag stays set for exactly the duration of this call, so refreshMembers skips any
        // refresh this push triggers.
        dispatchingData = true;
        contactListView.onDataSourceChanged(filteredList);
        dispatchingData = false;

        // 联动 A-Z 快捷索引条
        if (contactListView != null) {
            View indexBar = contactListView.findViewById(R.id.contact_indexBar);
            View sideBarHint = contactListView.findViewById(R.id.contact_tvSideBarHint);
            // The A-Z index is shown only for the unfiltered list. The hint is hidden while
            // searching and left as it is otherwise.
            int visibility = TextUtils.isEmpty(searchKeyword) ? View.VISIBLE : View.GONE;
            if (indexBar != null) {
                indexBar.setVisibility(visibility);
            }
            if (sideBarHint != null && visibility != View.VISIBLE) {
                sideBarHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads ContactListView's private mAdapter and that adapter's private mData list by
     * reflection. The cache is replaced only when both are present and nothing throws; otherwise
     * it keeps its previous contents.
     */
    public final void syncContactsFromAdapter() {
        try {
            java.lang.reflect.Field mAdapterField = ContactListView.class.getDeclaredField("mAdapter");
            mAdapterField.setAccessible(true);
            Object adapter = mAdapterField.get(contactListView);
            if (adapter == null) {
                return;
            }
            java.lang.reflect.Field mDataField = adapter.getClass().getDeclaredField("mData");
            mDataField.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<ContactItemBean> data = (List<ContactItemBean>) mDataField.get(adapter);
            if (data == null) {
                return;
            }
            // The elements are copied into the cache's own list, so later changes to the adapter's
            // list do not alter allContacts.
            allContacts.clear();
            allContacts.addAll(data);
        } catch (Exception ignored) {
        }
    }

    public final void updateSelectAllTitle() {
        if (allContacts.isEmpty()) return;
        // Only sizes are compared; for example, 5 checked out of 5 members counts as all selected.
        // An empty cache returns early and leaves the title unchanged.
        boolean allInSelected = checkedContacts.size() == allContacts.size();
        if (allInSelected != allSelected) {
            allSelected = allInSelected;
            // The title text changes only when the state flips, not on every refresh.
            titleBar.setTitle(allSelected ? "全不选" : "全选", ITitleBarLayout.Position.RIGHT);
        }
    }

    public final void updateConfirmText() {
        confirmButton.setText("确定(" + checkedContacts.size() + ")");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the observer created in onCreate, but only while the adapter is still
        // reachable.
        if (adapterDataObserver != null && contactListView != null && contactListView.getAdapter() != null) {
            contactListView.getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
        if (memberLoader != null) {
            memberLoader.removeWatermark();
        }
    }
}
