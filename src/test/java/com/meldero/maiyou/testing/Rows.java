package com.meldero.maiyou.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** What a user sees of a screen's rows: laid out at a phone's size, each row's words and height. */
public final class Rows {
    private Rows() {
    }

    /** Lays the screen out at 1080 x 1920 px, as a phone shows it. */
    public static void layOut(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Asserts that the row is shown, more than 1 px high, and shows the word itself or in a view inside it. */
    public static void assertShows(View root, int rowId, String word) {
        View row = root.findViewById(rowId);
        String name = root.getResources().getResourceEntryName(rowId);
        assertTrue(name + " is not shown", row.isShown());
        assertTrue(name + " is " + row.getHeight() + " px high", row.getHeight() > 1);
        assertTrue(name + " does not show \"" + word + "\"", shows(row, word));
    }

    private static boolean shows(View view, String word) {
        if (view instanceof TextView && view.isShown() && view.getHeight() > 1
                && word.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row and starts the screen it asks for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, View row) throws ClassNotFoundException {
        row.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        layOut(opened);
        return opened;
    }
}
