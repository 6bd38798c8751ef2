/*
 * Acts on the owning WorkbenchFragment when a broadcast arrives, choosing the action by the type
 * fixed at construction. Type 0 and the default branch both select tab 1. They then look up the
 * child page tagged "f1" and go on only if that page is a LivestreamWorkbenchFragment. Type 1 only
 * reloads data. Only the default branch reads the intent.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.WorkbenchFragment;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;

/**
 * 工作台广播：0 切到直播页并打开创建直播群页面，1 刷新数据，其他切到直播页并按群 ID 拉取群资料。
 */
public final class WorkbenchBroadcastReceiver extends BroadcastReceiver {

    public final int type;
    public final WorkbenchFragment fragment;

    public WorkbenchBroadcastReceiver(WorkbenchFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0: {
                int tab = WorkbenchFragment.TAB_LIVESTREAM;
                fragment.selectTab(1);
                ViewPager2 viewPager = fragment.viewPager;
                // Without a view pager that has an adapter, no page lookup is attempted, so the
                // broadcast only changes the selected tab.
                if (viewPager != null && viewPager.getAdapter() != null) {
                    // By default, ViewPager2's FragmentStateAdapter tags each page fragment "f"
                    // plus its item id, so "f1" finds the page at position 1.
                    Fragment page = fragment.getChildFragmentManager().findFragmentByTag("f1");
                    if (page instanceof LivestreamWorkbenchFragment) {
                        LivestreamWorkbenchFragment livestream = (LivestreamWorkbenchFragment) page;
                        // A page that is not attached has no context, so in that case the create
                        // activity is not started and the broadcast has no further effect.
                        if (livestream.getContext() != null) {
                            livestream.startActivity(
                                    new Intent(livestream.getContext(), CreateWorkbenchGroupActivity.class));
                        }
                    }
                }
                return;
            }
            case 1:
                fragment.reloadData();
                return;
            default: {
                // A missing extra yields null, which skips the group lookup after the tab switch,
                // just as an empty string does.
                String groupId = intent.getStringExtra("extra_group_id");
                int tab = WorkbenchFragment.TAB_LIVESTREAM;
                fragment.selectTab(1);
                ViewPager2 viewPager = fragment.viewPager;
                if (viewPager != null && viewPager.getAdapter() != null) {
                    Fragment page = fragment.getChildFragmentManager().findFragmentByTag("f1");
                    if (page instanceof LivestreamWorkbenchFragment) {
                        LivestreamWorkbenchFragment livestream = (LivestreamWorkbenchFragment) page;
                        if (groupId != null && !groupId.isEmpty()) {
                            // Asynchronous lookup of a single group; CallbackDispatcher 25 handles
                            // the result on the livestream page.
                            V2TIMManager.getGroupManager()
                                    .getGroupsInfo(Collections.singletonList(groupId), new CallbackDispatcher(livestream, 25));
                        }
                    }
                }
                return;
            }
        }
    }
}
