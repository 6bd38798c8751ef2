/*
 * Robolectric check of the constraint-rules page. It is opened with one existing rule and edit
 * permission. A rule is then typed into the add sheet and confirmed, and the page's list and
 * returned constraints extra are inspected. editTexts walks the sheet's view tree to find its
 * inputs in layout order: card names first, then the limit.
 */
package com.meldero.maiyou.workbench.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.core.ConstraintItem;
import app.core.ConstraintViewHolder;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The constraint rules: a rule added from the sheet, its card names joined, and the rules handed back. */
@RunWith(RobolectricTestRunner.class)
public class ConstraintRulesActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anAddedRuleIsHandedBackToTheRoundSettings() {
        ConstraintItem old = new ConstraintItem();
        old.setCardName("Gold");
        old.setLimit(1);
        ArrayList<ConstraintItem> rules = new ArrayList<>();
        rules.add(old);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConstraintRulesActivity.class)
                .putExtra("constraints", rules).putExtra("has_permission", true);
        ConstraintRulesActivity activity = Robolectric.buildActivity(ConstraintRulesActivity.class, intent).setup().get();
        // Confirm starts disabled while the rules equal what was passed in.
        assertFalse(activity.confirmBtn.isEnabled());

        activity.addBtn.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<EditText> fields = editTexts(sheet.getWindow().getDecorView());
        // Names split by a full-width comma and by ## are both expected to come out joined with
        // plain commas.
        fields.get(0).setText("Silver，Bronze##Iron");
        fields.get(1).setText("3");
        ((LinearLayout) fields.get(0).getParent()).getChildAt(2).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.confirmBtn.isEnabled());
        // Idling the main looper lets the RecyclerView lay out the new row before its holder is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1, because the old Gold rule stays at 0.
        ConstraintViewHolder row = (ConstraintViewHolder) activity.constraintList.findViewHolderForAdapterPosition(1);
        assertEquals("Silver,Bronze,Iron", row.title.getText().toString());
        // The limit label is built around the typed number 3.
        assertEquals("最多3个", row.limit.getText().toString());

        activity.confirmBtn.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<ConstraintItem> back = (ArrayList<ConstraintItem>)
                shadowOf(activity).getResultIntent().getSerializableExtra("constraints");
        // The limit typed as text comes back as an Integer through getMaxCount, and getTitle holds
        // the joined names.
        assertEquals(2, back.size());
        assertEquals("Silver,Bronze,Iron", back.get(1).getTitle());
        assertEquals(Integer.valueOf(3), back.get(1).getMaxCount());
    }

    /**
     * Depth-first with children in index order, so the result follows the layout order.
     */
    private static ArrayList<EditText> editTexts(View view) {
        ArrayList<EditText> found = new ArrayList<>();
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
