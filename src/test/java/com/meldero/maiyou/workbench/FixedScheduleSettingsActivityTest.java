/*
 * Opens the fixed-schedule screen for group g1 against a LocalApi that answers the
 * admin-permission, schedule and save paths. It then waits for the loaded slot and the edit right,
 * flips the add-fixed-singers switch and saves. The posted body must hold the changed flag, the
 * unchanged flag and the loaded slot together, so the save sends the whole schedule rather than
 * just the change.
 */
package com.meldero.maiyou.workbench;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.meldero.maiyou.testing.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group's fixed schedule: loaded, a switch turned on, and saved with its slots. */
@RunWith(RobolectricTestRunner.class)
public class FixedScheduleSettingsActivityTest {
    /**
     * Used both to set the save answer and to find the POST among the recorded requests.
     */
    private static final String SAVE = "/api/v1/workbench/group/fixed-schedule/update";
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    @Test
    public void anAdminTurnsOnAddingFixedSingersAndSavesTheSchedule() throws Exception {
        // The test later waits for canEdit, which it expects after this admin answer.
        api.ok("/api/v1/workbench/group/admin-permission", "{\"groupAdmin\":true}");
        // One slot from 20 to 21 with one fixed member; addFixedEnabled starts false, so one tap
        // of its switch should send true.
        api.ok("/api/v1/workbench/group/fixed-schedule", "{\"addFixedEnabled\":false,\"atFixedEnabled\":true,"
                + "\"slots\":[{\"startHour\":20,\"endHour\":21,\"fixedMemberIds\":[\"[[mock]]Ann\"],\"otherMemberIds\":[]}]}");
        // Envelope with data null, as the save needs nothing back.
        api.ok(SAVE, "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixedScheduleSettingsActivity.class)
                .putExtra("groupId", "g1");
        FixedScheduleSettingsActivity activity =
                Robolectric.buildActivity(FixedScheduleSettingsActivity.class, intent).setup().get();
        // Loading is asynchronous; both the slot and the edit right must be in before the tap
        // counts.
        LocalApi.await(() -> activity.currentSlots.size() == 1 && activity.canEdit);

        // The bar is a container, so findSwitch digs out the Switch inside it to tap.
        findSwitch(activity.enableAddFixedSingersBar).performClick();
        activity.saveSettingsButton.performClick();
        // Waits until the POST is recorded, then reads the first one.
        LocalApi.await(() -> api.requests.stream().anyMatch(r -> r.startsWith("POST " + SAVE)));
        String body = api.requests.stream().filter(r -> r.startsWith("POST " + SAVE)).findFirst().get();
        // The member id must come back exactly as the schedule answer gave it.
        assertTrue(body, body.contains("\"groupId\":\"g1\"") && body.contains("\"addFixedEnabled\":true")
                && body.contains("\"atFixedEnabled\":true") && body.contains("\"startHour\":20")
                && body.contains("\"endHour\":21") && body.contains("\"fixedMemberIds\":[\"[[mock]]Ann\"]"));
    }

    /**
     * Depth-first: gives the view itself if it is a Switch, otherwise the first Switch among its
     * children in order, or null when there is none, which makes the tap above throw.
     */
    private static Switch findSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = findSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
