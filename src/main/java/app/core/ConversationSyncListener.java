/*
 * Relays IM conversation sync events to every main activity held in the registry's conversations
 * list. It updates each activity's connection state and, when its conversation tab is the current
 * tab, its title bar. A sync start sets the state to 2 and shows a loading title. A finish or a
 * failure sets it back to 0 and restores the normal title, and only a finish also refreshes the
 * contact, workbench and profile tabs.
 */
package app.core;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.profile.ProfileFragment;
import com.meldero.maiyou.workbench.WorkbenchFragment;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;

import java.util.ArrayList;

public final class ConversationSyncListener extends V2TIMConversationListener {
    public final ImListenerRegistry holder;

    public ConversationSyncListener(ImListenerRegistry registry) {
        super();
        this.holder = registry;
    }

    @Override
    public final void onSyncServerFailed() {
        // A failure resets the state and the title but reloads no tab data, unlike
        // onSyncServerFinish.
        for (RegistryItem item : (ArrayList<RegistryItem>) this.holder.conversations) {
            MainActivity mainActivity = item.activity;
            mainActivity.connectionState = 0;
            if (mainActivity.currentTab == mainActivity.conversationTab) {
                mainActivity.showConversationTitle();
            }
        }
    }

    @Override
    public final void onSyncServerFinish() {
        // The tab fragments are cast to fixed types, so each tab must hold that exact fragment
        // class or this loop throws ClassCastException.
        for (RegistryItem item : (ArrayList<RegistryItem>) this.holder.conversations) {
            MainActivity mainActivity = item.activity;
            mainActivity.connectionState = 0;
            if (mainActivity.currentTab == mainActivity.conversationTab) {
                mainActivity.showConversationTitle();
            }
            ((TUIContactFragment)mainActivity.contactTab.fragment).reloadData();
            ((WorkbenchFragment)mainActivity.workbenchTab.fragment).reloadData();
            ((ProfileFragment)mainActivity.profileTab.fragment).fetchUserInfo();
        }
    }

    @Override
    public final void onSyncServerStart() {
        for (RegistryItem item : (ArrayList<RegistryItem>) this.holder.conversations) {
            MainActivity mainActivity = item.activity;
            mainActivity.connectionState = 2;
            if (mainActivity.currentTab == mainActivity.conversationTab) {
                mainActivity.titleBar.setTitle(mainActivity.getResources().getString(StringIds.conversation_title_loading), ITitleBarLayout.Position.LEFT);
            }
        }
    }
}
