/*
 * Checks the conversations tab's filter tabs: index 0 lists all conversations, 1 only group ones
 * and 2 only one-to-one ones. A folded group conversation still appears in tab 2. Each test seeds
 * a group conversation and a local one-to-one conversation with bob before logging the user in. It
 * then taps each tab in turn and reads the ids from the filtered list fragment. A local API
 * serving the app config runs around each test.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's conversations tab: all, group and one-to-one lists, folded groups in each. */
@RunWith(RobolectricTestRunner.class)
public class TUIConversationFragmentContainerTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** A group chat and a one-to-one chat with bob, as the owner sees them. */
    private static void groupAndC2CConversations(String owner, String groupId) throws Exception {
        // The owner makes the group with bob. The group message gives the group its conversation,
        // and the locally inserted message gives the one-to-one conversation with bob, so both
        // exist without bob ever sending.
        Im.ownerWithGroup(owner, groupId, "bob");
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi all"),
                null, groupId, 0, false, null, null);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createTextMessage("hi"), owner, "bob", null);
    }

    private static TUIConversationFragmentContainer container(MainActivity main) {
        return (TUIConversationFragmentContainer) main.conversationTab.fragment;
    }

    /** Taps the tab and returns the ids of the conversations its list shows, once it shows count. */
    private static List<String> showAfterTap(TUIConversationFragmentContainer container, int tab, int count)
            throws Exception {
        ((ViewGroup) ((ViewGroup) container.getView()).getChildAt(0)).getChildAt(tab).performClick();
        // The tab bar is the first child of the container's view, with its buttons indexed by tab.
        // ids is refilled on every poll so a half-loaded list leaves no stale entries, and it is
        // sorted so the result does not rest on list order.
        List<String> ids = new ArrayList<>();
        LocalApi.await(() -> {
            // The first child fragment is taken as the shown list; its data source can be null
            // before the first load.
            TUIFilteredConversationFragment list = (TUIFilteredConversationFragment)
                    container.getChildFragmentManager().getFragments().get(0);
            ids.clear();
            if (list.adapter.getDataSource() != null) {
                for (ConversationInfo info : list.adapter.getDataSource()) {
                    ids.add(info.getConversationId());
                }
            }
            Collections.sort(ids);
            // Both checks are needed, because the previous tab's list may already hold count items
            // before the switch takes effect.
            return container.getSelectedTab() == tab && ids.size() == count;
        });
        return ids;
    }

    @Test
    public void theGroupAndOneToOneTabsEachListOnlyTheirConversations() throws Exception {
        groupAndC2CConversations("conv-ann", "conv-g1");
        TUIConversationFragmentContainer container = container(MainScreen.startLoggedIn("conv-ann").get());

        // Ids carry the c2c_ and group_ prefixes. Sorted, the full tab gives c2c_bob then
        // group_conv-g1 for a count of 2, while tabs 1 and 2 give one each.
        assertEquals(List.of("c2c_bob", "group_conv-g1"), showAfterTap(container, 0, 2));
        assertEquals(List.of("group_conv-g1"), showAfterTap(container, 1, 1));
        assertEquals(List.of("c2c_bob"), showAfterTap(container, 2, 1));
    }

    @Test
    public void aFoldedGroupStaysInTheOneToOneTab() throws Exception {
        groupAndC2CConversations("conv-cat", "conv-g2");
        // Folds the group conversation before login, so the list loads with the mark already set;
        // tab 2 is then expected to hold both conversations.
        V2TIMManager.getConversationManager().markConversation(List.of("group_conv-g2"),
                V2TIMConversation.V2TIM_CONVERSATION_MARK_TYPE_FOLD, true, null);
        TUIConversationFragmentContainer container = container(MainScreen.startLoggedIn("conv-cat").get());

        assertEquals(List.of("c2c_bob", "group_conv-g2"), showAfterTap(container, 2, 2));
    }
}
