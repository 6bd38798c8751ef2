/*
 * Robolectric checks of the round settings hub, which reads its group from the selected_group_id
 * preference. With a group set, each card click is checked through the next started intent. The
 * hierarchy page gets the group under group_id, the robot profile page under groupId, and the
 * basic card opens its page. With no group, clicking the three group cards starts nothing.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The round settings hub: each card opens its settings page for the selected group. */
@RunWith(RobolectricTestRunner.class)
public class RoundSettingsActivityTest {

    private static RoundSettingsActivity open(String selectedGroup) {
        // commit writes the value before the hub is built; putString with null removes the key, so
        // no group is stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("workbench_prefs", Context.MODE_PRIVATE)
                .edit().putString("selected_group_id", selectedGroup).commit();
        return Robolectric.buildActivity(RoundSettingsActivity.class).setup().get();
    }

    @Test
    public void theCardsOpenTheirPagesForTheSelectedGroup() {
        RoundSettingsActivity activity = open("g1");

        activity.hierarchySettingsCard.performClick();
        Intent hierarchy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiddingHierarchySettingsActivity.class.getName(), hierarchy.getComponent().getClassName());
        // The two pages take the id under different keys, group_id here and groupId for the robot
        // page.
        assertEquals("g1", hierarchy.getStringExtra("group_id"));

        activity.robotProfileSettingsCard.performClick();
        Intent robot = shadowOf(activity).getNextStartedActivity();
        assertEquals(RobotProfileSettingsActivity.class.getName(), robot.getComponent().getClassName());
        assertEquals("g1", robot.getStringExtra("groupId"));

        activity.basicSettingsCard.performClick();
        assertEquals(RoundBasicSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutASelectedGroupTheGroupPagesStayClosed() {
        RoundSettingsActivity activity = open(null);
        activity.hierarchySettingsCard.performClick();
        activity.statisticsSettingsCard.performClick();
        activity.robotProfileSettingsCard.performClick();
        // Null only if none of the three clicks started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
