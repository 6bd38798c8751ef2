/*
 * Robolectric check of the member picker. It seeds a group with two members through Im and opens
 * the picker with the group id under group_id. It waits until the adapter's contacts have reached
 * the activity's list, then selects all from the title bar and confirms. The picker should finish
 * with RESULT_OK and both member ids in the result_members extra.
 */
package com.meldero.maiyou.workbench.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ViewIds;

/** Picking group members: the group's members are listed, all are selected, and their ids returned. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberSelectorActivityTest {

    @Test
    public void selectingAllReturnsTheGroupsMembers() throws Exception {
        Im.ownerWithGroup("owner", "selector-g1", "bob", "cat");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberSelectorActivity.class)
                .putExtra("group_id", "selector-g1");
        GroupMemberSelectorActivity activity =
                Robolectric.buildActivity(GroupMemberSelectorActivity.class, intent).setup().get();
        LocalApi.await(() -> {
            // syncContactsFromAdapter runs inside the polled condition, so allContacts is refilled
            // on each check until the two seeded members, bob and cat, have arrived.
            activity.syncContactsFromAdapter();
            return activity.allContacts.size() >= 2;
        });

        // The title bar's right group is the select-all control here, and confirm returns whatever
        // is selected.
        activity.titleBar.getRightGroup().performClick();
        activity.findViewById(ViewIds.confirm_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> ids = shadowOf(activity).getResultIntent().getStringArrayListExtra("result_members");
        // The id list is the assertion message, so a failure prints what came back; the order is
        // not checked.
        assertTrue(String.valueOf(ids), ids.contains("bob") && ids.contains("cat"));
    }
}
