/*
 * Builds AboutIMActivity with Robolectric and taps its entries one after another, reading the
 * result after each tap. Robolectric's getNextStartedActivity removes the intent it returns, so
 * each call sees only the page the tap just before it opened.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;

/** The about screen: version, update check, about us page and the compliance links. */
@RunWith(RobolectricTestRunner.class)
public class AboutIMActivityTest {

    @Test
    public void showsTheVersionAndOpensItsPages() {
        AboutIMActivity about = Robolectric.buildActivity(AboutIMActivity.class).setup().get();
        assertEquals("v1.1.6", about.versionText.getText().toString());

        // The update check ends in a toast saying the app is already up to date.
        about.checkUpdateItem.performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        about.findViewById(ViewIds.about_us_item).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(OfficialWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("关于我们", page.getStringExtra("extra_title"));

        // The compliance text holds three clickable spans, and the test fires the second and third
        // directly, since a span has no view of its own to click.
        Spanned links = (Spanned) about.complianceLinksText.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        spans[1].onClick(about.complianceLinksText);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The second span opens the privacy policy as an ACTION_VIEW intent on a URL ending in
        // /privacy.html, not as an in-app page.
        assertTrue(privacy.getDataString().endsWith("/privacy.html"));
        spans[2].onClick(about.complianceLinksText);
        assertEquals(ThirdPartySDKListActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
