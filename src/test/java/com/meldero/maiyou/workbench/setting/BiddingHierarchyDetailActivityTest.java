/*
 * Robolectric checks of the bidding-hierarchy detail editor, always opened through open with a
 * type, a fixed title "Pool 8", the data text and a read_only flag. Saving finishes with RESULT_OK
 * and sends back the type with the edited data. Back asks first only when the text differs from
 * what was passed in. An unset field opened with null data counts as unchanged for both title back
 * and system back. Read-only hides save and copy, and a null type closes the page at once.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.ViewIds;

/** The work bench's bidding-hierarchy editor: edit, save, leave and read-only. */
@RunWith(RobolectricTestRunner.class)
public class BiddingHierarchyDetailActivityTest {

    /**
     * setup runs the activity through resume. A page that finishes during onCreate is still
     * returned, which aMissingTypeClosesThePage relies on.
     */
    private static BiddingHierarchyDetailActivity open(String type, String data, boolean readOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiddingHierarchyDetailActivity.class)
                .putExtra("type", type).putExtra("title", "Pool 8").putExtra("data", data)
                .putExtra("read_only", readOnly);
        ActivityController<BiddingHierarchyDetailActivity> controller =
                Robolectric.buildActivity(BiddingHierarchyDetailActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void savingReturnsTheEditedDataUnderItsType() {
        BiddingHierarchyDetailActivity activity = open("pool8", "a,b", false);
        assertEquals("Pool 8", activity.titleText.getText().toString());
        // Copy is visible when the page is editable; the read-only test expects it GONE.
        assertEquals(View.VISIBLE, activity.copyBtn.getVisibility());

        activity.dataInput.setText("a,b,c");
        // Save returns the text as it now reads, "a,b,c", not the "a,b" passed in.
        activity.findViewById(ViewIds.save_btn).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("pool8", result.getStringExtra("type"));
        assertEquals("a,b,c", result.getStringExtra("data"));
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirstAndUnchangedDataLeavesAtOnce() {
        BiddingHierarchyDetailActivity edited = open("pool8", "a", false);
        edited.dataInput.setText("b");
        // The text now differs from "a", so back keeps the page open and a dialog shows.
        edited.findViewById(ViewIds.back_btn).performClick();
        assertFalse(edited.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second page whose text stays at "a" finishes on back with no dialog.
        BiddingHierarchyDetailActivity unchanged = open("pool8", "a", false);
        unchanged.findViewById(ViewIds.back_btn).performClick();
        assertTrue(unchanged.isFinishing());
    }

    /** A field not set yet is opened with null data; leaving it untouched, by either back, asks nothing. */
    @Test
    public void backOnAnUnsetFieldWithNothingTypedClosesAtOnce() {
        // Null data against an empty input must count as no change; otherwise that difference
        // alone would raise the prompt.
        BiddingHierarchyDetailActivity titleBack = open("pool8", null, false);
        titleBack.findViewById(ViewIds.back_btn).performClick();
        assertTrue(titleBack.isFinishing());
        // No dialog has been shown during this test, so getLatestDialog is null.
        assertNull(ShadowDialog.getLatestDialog());

        BiddingHierarchyDetailActivity systemBack = open("pool8", null, false);
        // The system back path is checked on its own, apart from the title back button.
        systemBack.onBackPressed();
        assertTrue(systemBack.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void readOnlyHidesSaveAndLeavesWithoutAsking() {
        // Empty data with read_only set to true.
        BiddingHierarchyDetailActivity activity = open("pool8", "", true);
        assertEquals(View.GONE, activity.saveBtn.getVisibility());
        assertEquals(View.GONE, activity.copyBtn.getVisibility());
        activity.findViewById(ViewIds.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingTypeClosesThePage() {
        // With no type, the page is already finishing when setup returns.
        assertTrue(open(null, "a", false).isFinishing());
    }
}
