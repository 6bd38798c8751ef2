/*
 * Robolectric checks of the report-gift list, opened with one gift and a has_permission flag. With
 * permission, a gift typed into the add sheet is confirmed, and the page returns the full list in
 * the gifts extra. Without permission, add and confirm are hidden. findEditText returns the first
 * EditText in a depth-first walk of the sheet.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The report gift list, opened as the statistics settings open it: a gift added and returned. */
@RunWith(RobolectricTestRunner.class)
public class ReportGiftsActivityTest {

    private static ReportGiftsActivity open(boolean permission) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportGiftsActivity.class)
                .putStringArrayListExtra("gifts", new ArrayList<>(Arrays.asList("Rose")))
                .putExtra("has_permission", permission);
        return Robolectric.buildActivity(ReportGiftsActivity.class, intent).setup().get();
    }

    @Test
    public void anAddedGiftIsReturnedOnConfirm() {
        ReportGiftsActivity activity = open(true);
        // Nothing has changed yet, so confirm is disabled.
        assertFalse(activity.confirmBtn.isEnabled());

        activity.addBtn.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText name = findEditText(sheet.getWindow().getDecorView());
        // The name is padded with spaces, but the returned list holds "Car", so the name is
        // trimmed before it is added.
        name.setText(" Car ");
        ((LinearLayout) name.getParent()).getChildAt(1).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.confirmBtn.isEnabled());

        activity.confirmBtn.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new gift is appended after the existing Rose.
        assertEquals(Arrays.asList("Rose", "Car"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("gifts"));
    }

    @Test
    public void withoutPermissionTheListCannotBeChanged() {
        ReportGiftsActivity activity = open(false);
        assertEquals(View.GONE, activity.addBtn.getVisibility());
        assertEquals(View.GONE, activity.confirmBtn.getVisibility());
    }

    /**
     * The search stops at the first match, so when there are several inputs only the earliest in
     * child order is returned.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null when the tree holds no EditText.
        return null;
    }
}
