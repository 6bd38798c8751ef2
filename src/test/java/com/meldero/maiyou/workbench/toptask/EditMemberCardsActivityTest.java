/*
 * Opens the member card editor with the extras the card table passes: group, member account,
 * display name, admin flag and a parcelable list of cards. It checks the rendered total, the
 * intent the log button sends and which buttons a non-admin sees. open builds two cards of known
 * quantities, so the expected total is a fixed sum.
 */
package com.meldero.maiyou.workbench.toptask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.core.ViewIds;

/** A member's card editor, opened as the card table opens it: the total and the way to the log. */
@RunWith(RobolectricTestRunner.class)
public class EditMemberCardsActivityTest {

    /**
     * Two cards, Gold with 2 and Silver with 3, both marked "永久" with an expiry of 0.
     */
    private static EditMemberCardsActivity open(boolean admin) {
        ArrayList<EditMemberCardsModule.CardData> cards = new ArrayList<>();
        cards.add(new EditMemberCardsModule.CardData(1L, "Gold", 2, "永久", 0L));
        cards.add(new EditMemberCardsModule.CardData(2L, "Silver", 3, "永久", 0L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMemberCardsActivity.class)
                .putExtra("groupId", "g1").putExtra("txAccount", "u1").putExtra("displayName", "Ann")
                .putExtra("hasAdminPermission", admin).putParcelableArrayListExtra("cards", cards);
        return Robolectric.buildActivity(EditMemberCardsActivity.class, intent).setup().get();
    }

    @Test
    public void theCardsAreCountedAndTheLogOpensForTheMember() {
        EditMemberCardsActivity activity = open(true);
        // The total adds up the card quantities: 2 + 3 = 5, shown as "共5张".
        assertEquals("共5张", ((TextView) activity.findViewById(ViewIds.total_cards_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.save_btn).getVisibility());

        // The log button starts ToptaskCardLogsActivity with the same group, account and display
        // name the editor was given.
        activity.findViewById(ViewIds.view_logs_btn).performClick();
        Intent logs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToptaskCardLogsActivity.class.getName(), logs.getComponent().getClassName());
        assertEquals("g1", logs.getStringExtra("groupId"));
        assertEquals("u1", logs.getStringExtra("txAccount"));
        assertEquals("Ann", logs.getStringExtra("displayName"));
    }

    @Test
    public void withoutAdminPermissionTheEditingButtonsAreHidden() {
        EditMemberCardsActivity activity = open(false);
        // With hasAdminPermission false, save, clear-all and add-card are all GONE, not merely
        // invisible.
        assertEquals(View.GONE, activity.findViewById(ViewIds.save_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.clear_all_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.add_card_btn).getVisibility());
    }
}
