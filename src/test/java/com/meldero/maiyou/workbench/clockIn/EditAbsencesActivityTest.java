/*
 * Runs EditAbsencesActivity against a stubbed clock-in detail and update endpoint. The first test
 * loads one absence, feeds back a GroupMemberSelectorActivity result that adds bob, saves, and
 * then reads the POST body out of the recorded requests. The second removes the only absence by
 * tapping it and backs out through the unsaved-changes sheet, checking that no save was sent. Both
 * rely on save staying disabled until the list changes.
 */
package com.meldero.maiyou.workbench.clockIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.core.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A round's absences: loaded, a group member picked and marked absent, one taken off, the list saved or the change discarded. */
@RunWith(RobolectricTestRunner.class)
public class EditAbsencesActivityTest {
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
    public void aPickedMemberIsMarkedAbsentAndTheAbsencesAreSaved() throws Exception {
        Im.ownerWithGroup("owner", "absences-g1", "bob");
        api.ok("/api/v1/workbench/group/clock-in-detail",
                "{\"startHour\":20,\"endHour\":22,\"absences\":[{\"id\":1,\"txAccount\":\"[[mock]]Ann\"}]}");
        // The update endpoint answers "null", which the save path has to accept before it finishes
        // with RESULT_OK.
        api.ok("/api/v1/workbench/group/clock-in-detail/update", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAbsencesActivity.class)
                .putExtra("groupId", "absences-g1").putExtra("roundNum", 3);
        EditAbsencesActivity activity = Robolectric.buildActivity(EditAbsencesActivity.class, intent).setup().get();

        // Absences arrive asynchronously; polling the adapter's list size keeps the checks off a
        // half-loaded screen.
        LocalApi.await(() -> activity.adapter.absences.size() == 1);
        assertEquals("20:00-22:00", activity.timeRangeText.getText().toString());
        assertEquals("Ann", activity.adapter.absences.get(0).name);
        // Nothing has changed yet, so save must still be disabled.
        assertFalse(activity.saveButton.isEnabled());

        activity.addAbsenceButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GroupMemberSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("absences-g1", pick.intent.getStringExtra("group_id"));
        // The picker receives the current absentees' raw accounts, prefix included, so the already
        // absent member is passed in as selected.
        assertEquals(Collections.singletonList("[[mock]]Ann"), pick.intent.getStringArrayListExtra("selected_members"));
        // The picker's answer is handed back directly with bob chosen; the activity adds him after
        // the one loaded absence.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result_members", new ArrayList<>(Collections.singletonList("bob"))));
        LocalApi.await(() -> activity.adapter.absences.size() == 2);
        assertTrue(activity.saveButton.isEnabled());

        activity.saveButton.performClick();
        LocalApi.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String save = api.requests.stream()
                .filter(r -> r.startsWith("POST /api/v1/workbench/group/clock-in-detail/update ")).findFirst().get();
        // Saved entries keep list order, loaded account first and picked one second, and carry
        // only txAccount, not the loaded id 1; groupId and roundNum 3 come from the intent.
        assertTrue(save, save.contains("\"absences\":[{\"txAccount\":\"[[mock]]Ann\"},{\"txAccount\":\"bob\"}]")
                && save.contains("\"groupId\":\"absences-g1\"") && save.contains("\"roundNum\":3"));
    }

    @Test
    public void aTappedAbsenceIsTakenOffAndBackAsksBeforeDiscardingIt() throws Exception {
        Im.ownerWithGroup("owner", "absences-g2", "bob");
        api.ok("/api/v1/workbench/group/clock-in-detail",
                "{\"startHour\":20,\"endHour\":22,\"absences\":[{\"id\":1,\"txAccount\":\"[[mock]]Ann\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAbsencesActivity.class)
                .putExtra("groupId", "absences-g2").putExtra("roundNum", 1);
        EditAbsencesActivity activity = Robolectric.buildActivity(EditAbsencesActivity.class, intent).setup().get();
        LocalApi.await(() -> activity.adapter.absences.size() == 1);

        // Tapping a row removes it straight away, with no confirm step.
        activity.absencesList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.adapter.absences.isEmpty());
        // An empty list shows the empty text, and removing still counts as a change, so save
        // becomes enabled.
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertTrue(activity.saveButton.isEnabled());

        activity.backButton.performClick();
        // With unsaved changes, back does not finish; it shows a sheet asking whether to leave.
        assertFalse(activity.isFinishing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("有未保存的更改，确定要退出吗？", ((TextView) sheet.findViewById(ViewIds.dialog_message)).getText().toString());
        sheet.findViewById(ViewIds.confirm_btn).performClick();
        assertTrue(activity.isFinishing());
        // No update stub was set for this test, and confirming the discard must end the page
        // without any update POST being recorded.
        assertTrue(api.requests.stream().noneMatch(r -> r.startsWith("POST /api/v1/workbench/group/clock-in-detail/update ")));
    }
}
