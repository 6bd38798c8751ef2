/*
 * Drives the profile editor under Robolectric against a local HTTP server and the IM SDK's profile
 * store. Each test first calls open, which logs in a user, writes a known profile, launches the
 * editor and waits until the nickname row shows that profile. After an edit, saved reads the
 * profile back, so each change is checked where it is stored and not only on screen. The server
 * answers the maintenance check that guards text edits, and the signing and upload calls behind an
 * avatar change. It also records each request line, so tests can assert which calls went out. Each
 * test logs in its own user id.
 */
package com.meldero.maiyou.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.meldero.maiyou.testing.Im;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.R;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.StringIds;

/** The own profile editor: the IM profile shown, and each edit (gender, birthday, nickname, avatar) saved to it. */
@RunWith(RobolectricTestRunner.class)
public class SelfDetailActivityTest {
    /**
     * Tests match request lines that start with "GET ", then this path, then a space, so a longer
     * path would not count as this call.
     */
    private static final String MAINTENANCE = "/api/v1/config/maintenance";
    /**
     * startApi creates a fresh server before each test and stopApi closes it after.
     */
    private LocalApi api;

    @Before
    public void startApi() throws Exception {
        api = new LocalApi();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /** Logs the user in with a saved profile and opens the editor as the profile page does. */
    private static SelfDetailActivity open(String user) throws Exception {
        // The login comes first because setSelfInfo and getLoginUser act on whoever is logged in.
        Im.login(user);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname("Ann");
        info.setGender(2);
        info.setBirthday(20010315);
        info.setSelfSignature("hello");
        boolean[] done = new boolean[1];
        // The profile is written before the activity starts, so the editor loads this known
        // profile when it is created. Gender 2 is shown as the female label, and birthday 20010315
        // packs the date as yyyyMMdd.
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
        });
        // The SDK answers through a callback, so a one-slot flag array lets the lambda report
        // completion, and await waits until the flag is set.
        LocalApi.await(() -> done[0]);
        SelfDetailActivity activity = Robolectric.buildActivity(SelfDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfDetailActivity.class)).setup().get();
        // The profile reaches the screen only after setup, so the test waits for the nickname row
        // to read "Ann" before it touches any row.
        LocalApi.await(() -> "Ann".equals(activity.nickNameItem.getContent()));
        return activity;
    }

    /** The logged-in user's profile as the IM SDK holds it. */
    private static V2TIMUserFullInfo saved() throws Exception {
        // The one-slot array holds the callback's answer; it stays null until the answer arrives,
        // which is what the await below checks.
        V2TIMUserFullInfo[] info = new V2TIMUserFullInfo[1];
        // The request names exactly one user, the logged-in one, so list.get(0) is that user's
        // profile.
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(V2TIMManager.getInstance().getLoginUser()),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override public void onSuccess(List<V2TIMUserFullInfo> list) { info[0] = list.get(0); }
                    @Override public void onError(int code, String desc) { throw new AssertionError(desc); }
                });
        LocalApi.await(() -> info[0] != null);
        return info[0];
    }

    @Test
    public void theProfileIsShownAndAPickedGenderIsSavedWithIt() throws Exception {
        SelfDetailActivity activity = open("ann1");
        assertEquals("ann1", activity.accountItem.getContent());
        assertEquals("hello", activity.signatureItem.getContent());
        // The stored 20010315 is shown as 2001-03-15, and gender 2 as the female label.
        assertEquals("2001-03-15", activity.birthdayValue.getText().toString());
        assertEquals(activity.getString(StringIds.demo_self_detail_gender_female), activity.genderValue.getText().toString());

        activity.genderArea.performClick();
        // The gender choices appear in a sheet dialog's list. Position 0 is male, as the next
        // assertion shows, and picking it stores gender 1.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_list);
        choices.performItemClick(null, 0, 0);
        assertEquals(activity.getString(StringIds.demo_self_detail_gender_male), activity.genderValue.getText().toString());
        // Reading the stored profile after the pick checks that only the gender changed, and that
        // the nickname and birthday written by open are kept.
        V2TIMUserFullInfo info = saved();
        assertEquals(1, info.getGender());
        assertEquals("Ann", info.getNickName());
        assertEquals(20010315, info.getBirthday());
    }

    @Test
    public void theBirthdayPickerStartsAtTheSavedDayAndSavesThePickedOne() throws Exception {
        SelfDetailActivity activity = open("ann2");
        activity.birthdayArea.performClick();
        // The picker is a fragment found by its tag and attached after the click, so the test
        // waits for the fragment and then for its DatePicker.
        LocalApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("birthday_picker") != null);
        BirthdayPickerBottomSheet picker =
                (BirthdayPickerBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("birthday_picker");
        LocalApi.await(() -> picker.datePicker != null);
        // DatePicker months count from zero, so the saved 20010315 opens at year 2001, month 2,
        // day 15.
        assertEquals(2001, picker.datePicker.getYear());
        assertEquals(2, picker.datePicker.getMonth());
        assertEquals(15, picker.datePicker.getDayOfMonth());

        // Month 7 is August, so confirming shows 1995-08-17 and stores 19950817.
        picker.datePicker.updateDate(1995, 7, 17);
        picker.confirmText.performClick();
        assertEquals("1995-08-17", activity.birthdayValue.getText().toString());
        assertEquals(19950817, saved().getBirthday());
    }

    @Test
    public void aNicknameIsEditedOnlyAfterTheServerReportsNoMaintenance() throws Exception {
        // The answer is set before open so that the check triggered by the nickname row finds it.
        api.ok(MAINTENANCE, "{\"underMaintenance\":false}");
        SelfDetailActivity activity = open("ann3");
        activity.nickNameItem.performClick();
        // The editor dialog opens only after the check answers, so the test waits for the dialog
        // and then confirms the GET was sent.
        LocalApi.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(api.requests.stream().anyMatch(r -> r.startsWith("GET " + MAINTENANCE + " ")));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the text field, prefilled with the current nickname.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("Ann", input.getText().toString());

        // Surrounding spaces are trimmed: " Anna " is shown and stored as "Anna". The signature
        // written by open stays unchanged.
        input.setText(" Anna ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalApi.await(() -> "Anna".equals(activity.nickNameItem.getContent()));
        V2TIMUserFullInfo info = saved();
        assertEquals("Anna", info.getNickName());
        assertEquals("hello", info.getSelfSignature());
    }

    @Test
    public void underMaintenanceOrWhenTheCheckFailsNoEditorOpens() throws Exception {
        // With maintenance on, tapping the signature row shows a refusal toast and opens no
        // editor.
        api.ok(MAINTENANCE, "{\"underMaintenance\":true}");
        SelfDetailActivity activity = open("ann4");
        activity.signatureItem.performClick();
        LocalApi.await(() -> "系统正在维护,暂不可编辑".equals(ShadowToast.getTextOfLatestToast()));

        // The same path now answers 500 with an empty body; a failed check also refuses the edit,
        // with a different toast.
        api.answer(MAINTENANCE, 500, "");
        activity.signatureItem.performClick();
        LocalApi.await(() -> "系统繁忙,暂不可编辑".equals(ShadowToast.getTextOfLatestToast()));
        // Two GETs show that each tap checks again instead of reusing the first answer. No dialog
        // appeared for either tap, and the stored signature is unchanged.
        assertEquals(2, api.requests.stream().filter(r -> r.startsWith("GET " + MAINTENANCE + " ")).count());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("hello", saved().getSelfSignature());
    }

    @Test
    public void aPickedAvatarIsUploadedToItsSignedUrlAndBecomesTheFace() throws Exception {
        // Three answers are set: the maintenance check; the signing call, which returns an upload
        // URL and the file's final URL; and the upload path itself, which accepts an empty 200.
        api.ok(MAINTENANCE, "{\"underMaintenance\":false}");
        api.ok("/api/v1/upload/sts-direct-sign", "{\"signedUrl\":\"http://127.0.0.1:8080/oss/user_avatar/ann5.jpg\","
                + "\"fileUrl\":\"http://127.0.0.1:8080/files/ann5.jpg\"}");
        api.answer("/oss/user_avatar/ann5.jpg", 200, "");
        SelfDetailActivity activity = open("ann5");
        activity.avatar.performClick();
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // The pick intent starts after the tap, so the test waits for it and keeps it;
        // receiveResult needs that same intent to deliver the answer.
        LocalApi.await(() -> (pick[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(Intent.ACTION_PICK, pick[0].intent.getAction());

        Uri image = Uri.parse("content://media/external/images/media/7");
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // The content resolver serves the decoded bytes for the picked URI, so the activity can
        // read the image after the result arrives.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png));
        shadowOf(activity).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(image));

        // The face URL becomes the signing answer's fileUrl, not the signedUrl that the bytes were
        // sent to.
        LocalApi.await(() -> "http://127.0.0.1:8080/files/ann5.jpg".equals(activity.faceUrl));
        assertEquals("http://127.0.0.1:8080/files/ann5.jpg", saved().getFaceUrl());
        assertTrue(api.requests.stream().anyMatch(r -> r.startsWith("GET /api/v1/upload/sts-direct-sign ")));
        // A PUT to the signed path must be recorded, and its line must hold more than the bare
        // method and path.
        String put = api.requests.stream().filter(r -> r.startsWith("PUT /oss/user_avatar/ann5.jpg ")).findFirst().get();
        assertTrue(put, put.length() > "PUT /oss/user_avatar/ann5.jpg ".length());
    }
}
