/*
 * Tests the profile tab of MainActivity together with the settings screens it leads to. A new
 * LocalApi serving the app config runs for each test. openProfileTab starts the app logged in as
 * "ann", switches to the profile tab and checks that it became current at ViewPager index 3.
 * saveProfile writes the user's own profile into the IM SDK, and the tab is expected to follow a
 * profile saved before it opens as well as one saved while it is shown. opened taps a row and
 * returns the intent it started, and the longest test walks the screens through Rows and reads
 * each row's label.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.qrcode.MyQRCodeActivity;
import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.meldero.maiyou.testing.MainScreen;
import com.meldero.maiyou.testing.Rows;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.ViewIds;

/** The profile tab of the main screen: the user's name, ID and signature, the ID copied, and each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
        // Registered before any activity starts, so every test finds the config answer in place.
        api.ok("/api/v1/config/app", "{\"sdkAppId\":1400000001}");
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Saves the user's own profile in the IM SDK, as the profile editor does. */
    private static void saveProfile(String nickname, String signature) throws Exception {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickname);
        info.setSelfSignature(signature);
        // The flag array lets the callback report completion to the waiting method.
        boolean[] done = new boolean[1];
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            // An SDK error is thrown as an AssertionError carrying the SDK's description.
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        // Returns only once the SDK has confirmed the save.
        LocalApi.await(() -> done[0]);
    }

    /** Starts the app with a stored login of "ann", goes on to the main screen and taps its profile tab. */
    private static ProfileFragment openProfileTab() throws Exception {
        MainActivity main = MainScreen.startLoggedIn("ann").get();
        // profileTab is expected to leave the profile tab selected, which the two assertions below
        // check.
        ProfileFragment profile = MainScreen.profileTab(main);
        assertEquals(main.profileTab, main.currentTab);
        assertEquals(3, main.viewPager.getCurrentItem());
        return profile;
    }

    @Test
    public void theTabShowsTheUsersNameIdAndSignatureAndFollowsAnEdit() throws Exception {
        Im.login("ann");
        saveProfile("Ann", "hello");
        ProfileFragment profile = openProfileTab();
        // The views fill in after the tab opens, so the nickname is awaited before the other
        // fields are read.
        LocalApi.await(() -> "Ann".equals(profile.nicknameView.getText().toString()));
        // The ID line puts a full-width colon before the user ID.
        assertEquals("ID：ann", profile.userIdView.getText().toString());
        assertEquals("hello", profile.signatureView.getText().toString());

        // Saved while the tab is shown and with no reopen, so the update has to reach the views on
        // its own.
        saveProfile("Annie", "on air");
        LocalApi.await(() -> "Annie".equals(profile.nicknameView.getText().toString()));
        assertEquals("on air", profile.signatureView.getText().toString());
    }

    @Test
    public void withoutNameOrSignatureTheIdAndThePlaceholderShow() throws Exception {
        ProfileFragment profile = openProfileTab();
        // With no saved profile, the ID line is awaited first as a sign that the tab has loaded.
        LocalApi.await(() -> "ID：ann".equals(profile.userIdView.getText().toString()));
        // Without a nickname the name line falls back to the user ID, and the signature falls back
        // to the "No status" placeholder.
        assertEquals("ann", profile.nicknameView.getText().toString());
        assertEquals("No status", profile.signatureView.getText().toString());
    }

    @Test
    public void tappingTheIdCopiesIt() throws Exception {
        ProfileFragment profile = openProfileTab();
        // userId must be set before the copy icon has anything to copy.
        LocalApi.await(() -> "ann".equals(profile.userId));
        profile.copyIdIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the bare ID, without the "ID：" prefix that the view shows.
        assertEquals("ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        ProfileFragment profile = openProfileTab();
        // The edit row and the avatar both lead to SelfDetailActivity.
        assertEquals(SelfDetailActivity.class.getName(), opened(profile, profile.editProfileItem).getComponent().getClassName());
        assertEquals(SelfDetailActivity.class.getName(), opened(profile, profile.avatarView).getComponent().getClassName());
        assertEquals(MyQRCodeActivity.class.getName(), opened(profile, profile.qrCodeItem).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), opened(profile, profile.settingsItem).getComponent().getClassName());
        // The contact row opens OfficialWebViewActivity with the page title and URL passed as
        // extras.
        Intent contact = opened(profile, profile.contactUsItem);
        assertEquals(OfficialWebViewActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("联系我们", contact.getStringExtra("extra_title"));
        assertEquals("https://official.example/contact", contact.getStringExtra("extra_url"));
    }

    @Test
    public void theProfileAndItsSettingsScreensShowEachEntrysWord() throws Exception {
        ProfileFragment profile = openProfileTab();
        MainActivity main = (MainActivity) profile.requireActivity();
        // Runs a layout pass on the main activity before its rows' labels are read.
        Rows.layOut(main);
        Rows.assertShows(profile.rootView, ViewIds.edit_profile_item, "Edit profile");
        Rows.assertShows(profile.rootView, ViewIds.my_qrcode_item, "My QR code");
        Rows.assertShows(profile.rootView, ViewIds.settings_item, "Settings");
        Rows.assertShows(profile.rootView, ViewIds.contact_us_item, "Contact us");

        // Rows.open taps the row and returns the screen it started, here the profile editor.
        SelfDetailActivity self = Rows.open(main, profile.editProfileItem);
        View selfRoot = self.getWindow().getDecorView();
        Rows.assertShows(selfRoot, ViewIds.face_url_area, "Avatar");
        Rows.assertShows(selfRoot, ViewIds.modify_nick_name_lv, "Nickname");
        Rows.assertShows(selfRoot, ViewIds.modify_account_lv, "Account");
        Rows.assertShows(selfRoot, ViewIds.modify_gender_area, "Gender");
        Rows.assertShows(selfRoot, ViewIds.modify_birthday_area, "Birthday");
        Rows.assertShows(selfRoot, ViewIds.modify_signature_lv, "Signature");

        SettingsActivity settings = Rows.open(main, profile.settingsItem);
        View settingsRoot = settings.getWindow().getDecorView();
        Rows.assertShows(settingsRoot, ViewIds.notification_item, "Notifications");
        Rows.assertShows(settingsRoot, ViewIds.privacy_item, "Privacy settings");
        Rows.assertShows(settingsRoot, ViewIds.account_security_item, "Account and security");
        Rows.assertShows(settingsRoot, ViewIds.chat_item, "Chat settings");
        Rows.assertShows(settingsRoot, ViewIds.about_us_item, "About Maiyou");

        // Opens notifications from the settings screen and waits on receiveOptLoaded before
        // reading its rows.
        NotificationSettingsActivity notifications = Rows.open(settings, settings.notificationItem);
        LocalApi.await(() -> !notifications.receiveOptLoaded);
        View notificationsRoot = notifications.getWindow().getDecorView();
        Rows.assertShows(notificationsRoot, ViewIds.message_notification_switch, "Message notifications");
        Rows.assertShows(notificationsRoot, ViewIds.do_not_disturb_switch_container, "Do not disturb");
        Rows.assertShows(notificationsRoot, ViewIds.system_notification_settings_item, "System notification settings");
        Rows.assertShows(notificationsRoot, ViewIds.notification_banner_help_text, "How to turn on floating notifications");
        // Switching on first makes the following off a real change, whatever state was loaded, so
        // the change listener runs and hides the time rows.
        notifications.dndSwitch.setChecked(true);
        notifications.dndSwitch.setChecked(false);
        // Lays out again so that isShown reflects the new visibility.
        Rows.layOut(notifications);
        assertFalse(notifications.findViewById(ViewIds.start_time_item).isShown());
        assertFalse(notifications.findViewById(ViewIds.end_time_item).isShown());
        // Switching back on brings both time rows back with their labels.
        notifications.dndSwitch.setChecked(true);
        Rows.layOut(notifications);
        Rows.assertShows(notificationsRoot, ViewIds.start_time_item, "Start time");
        Rows.assertShows(notificationsRoot, ViewIds.end_time_item, "End time");

        // Each screen opened from settings is checked for its own rows in the same way.
        PrivacySettingsActivity privacy = Rows.open(settings, settings.privacyItem);
        Rows.assertShows(privacy.getWindow().getDecorView(), ViewIds.friend_request_item, "Friend requests");

        AccountSecurityActivity security = Rows.open(settings, settings.accountSecurityItem);
        Rows.assertShows(security.getWindow().getDecorView(), ViewIds.phone_binding_item, "Phone number");
        Rows.assertShows(security.getWindow().getDecorView(), ViewIds.account_deletion_item, "Delete account");

        AboutIMActivity about = Rows.open(settings, settings.aboutUsItem);
        Rows.assertShows(about.getWindow().getDecorView(), ViewIds.check_update_item, "Check for updates");
        Rows.assertShows(about.getWindow().getDecorView(), ViewIds.about_us_item, "About us");
        Rows.assertShows(about.getWindow().getDecorView(), ViewIds.tv_icp_filing, "ICP filing");
    }

    private static Intent opened(ProfileFragment profile, View row) {
        row.performClick();
        // Robolectric removes the intent it returns, so each call yields only what this tap
        // started.
        return shadowOf(profile.requireActivity()).getNextStartedActivity();
    }
}
