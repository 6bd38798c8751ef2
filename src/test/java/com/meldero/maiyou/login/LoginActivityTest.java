/*
 * Drives LoginActivity, built with no extras, against a LocalApi that starts before each test,
 * with the TUICore init provider created before the screen. sendCode types a number, taps get-code
 * and agrees in the consent dialog. The send-code request then swaps the phone layout for the six
 * code boxes. Tests fill the boxes and tap complete, then check the login body, the stored token
 * and user id, two consent reports and the started main screen. Other tests check that refusals
 * and bad input send nothing and re-enable the button.
 */
package com.meldero.maiyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.LocalApi;
import com.tencent.qcloud.tuicore.ServiceInitializer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.AccountManager;
import app.core.TokenManager;
import app.core.ViewIds;

/** Phone + SMS code login, as the launcher screen opens it (no extras), up to the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Paths of the two auth calls, used both to set answers and to pick recorded bodies.
     */
    private static final String SEND = "/api/v1/auth/send-sms-code";
    private static final String LOGIN = "/api/v1/auth/sms-login";
    private LocalApi api;
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        // A device creates the manifest's providers before the app starts; Robolectric only on use.
        Robolectric.setupContentProvider(ServiceInitializer.class, "com.meldero.maiyou.TUICore.Init");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopApi() {
        api.close();
    }

    /**
     * Clicks a view in the most recent dialog, failing first if that dialog is not showing.
     */
    private void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    /** The bodies of the requests sent to the path (the app's start also reports to the API). */
    private List<String> sent(String path) {
        // A request is matched by the prefix "POST ", the path and a space; the rest is the body.
        // Skipping 5 characters for "POST " plus 1 after the path gives path length + 6: SEND is
        // 26 characters, so its body starts at index 32.
        return api.requests.stream().filter(r -> r.startsWith("POST " + path + " "))
                .map(r -> r.substring(path.length() + 6)).collect(Collectors.toList());
    }

    /** Types the number, taps get-code and agrees in the consent dialog that this opens. */
    private void sendCode(String phone) {
        ((EditText) login.findViewById(ViewIds.phone_number_input)).setText(phone);
        // The click opens the consent dialog instead of sending.
        login.findViewById(ViewIds.get_code_btn).performClick();
        clickInDialog(ViewIds.btn_agree);
    }

    @Test
    public void agreeingSendsTheCodeAndShowsTheCodeBoxes() throws Exception {
        api.ok(SEND, "null");
        sendCode("13812345678");
        // Agreeing in the dialog must also tick the agreement box.
        assertTrue(((CheckBox) login.findViewById(ViewIds.agreement_checkbox)).isChecked());
        LocalApi.await(() -> login.findViewById(ViewIds.phone_input_layout).getVisibility() == View.GONE);
        // Exactly one send, with the typed number and +86 as the country code.
        assertEquals(List.of("{\"phone\":\"13812345678\",\"countryCode\":\"+86\"}"), sent(SEND));
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.verification_input_layout).getVisibility());
        // The hint masks the middle four digits: 13812345678 shows as 138****5678.
        assertEquals("Code sent to +86 138****5678",
                ((TextView) login.findViewById(ViewIds.verification_sent_hint)).getText().toString());
    }

    @Test
    public void theCodeLogsInToServerAndImThenOpensMain() throws Exception {
        api.ok(SEND, "null");
        // A successful login body carrying tokens, their lifetimes, the user id, the user
        // signature and the SDK app id.
        api.ok(LOGIN, "{\"accessToken\":\"acc-1\",\"refreshToken\":\"ref-1\",\"expiresIn\":7200,"
                + "\"refreshExpiresIn\":2592000,\"userId\":\"u1\",\"userSig\":\"sig-1\",\"sdkAppId\":1400000001,"
                + "\"newUser\":false}");
        sendCode("13812345678");
        LocalApi.await(() -> login.findViewById(ViewIds.verification_input_layout).getVisibility() == View.VISIBLE);
        int[] boxes = {ViewIds.code_input_1, ViewIds.code_input_2, ViewIds.code_input_3,
                ViewIds.code_input_4, ViewIds.code_input_5, ViewIds.code_input_6};
        // Box i gets digit i+1, so the six boxes spell the code 123456.
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(String.valueOf(i + 1));
        }
        login.findViewById(ViewIds.complete_verification_btn).performClick();

        Intent[] next = new Intent[1];
        // next is a one-element array so the lambda can keep the intent it finds while waiting.
        LocalApi.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        String sent = sent(LOGIN).get(0);
        assertTrue(sent, sent.contains("\"phone\":\"13812345678\"") && sent.contains("\"code\":\"123456\""));
        assertEquals("acc-1", TokenManager.getInstance(login).getAccessToken());
        // After login, two consent requests are expected, each with version 1.0.0.
        LocalApi.await(() -> sent("/api/v1/policy/consent").size() == 2);
        for (String consent : sent("/api/v1/policy/consent")) {
            assertTrue(consent, consent.contains("\"version\":\"1.0.0\""));
        }
        assertEquals("u1", AccountManager.getInstance().getUserId());
        // The main screen built from the started intent must neither finish nor start another
        // activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefusedLoginTurnsTheButtonBackOn() throws Exception {
        api.ok(SEND, "null");
        // Login answers 400 with an error body.
        api.answer(LOGIN, 400, "{\"code\":400,\"message\":\"bad code\",\"data\":null}");
        sendCode("13812345678");
        LocalApi.await(() -> login.findViewById(ViewIds.verification_input_layout).getVisibility() == View.VISIBLE);
        // codeInputs holds the code boxes; each is set to 9.
        for (EditText box : login.codeInputs) {
            box.setText("9");
        }
        View done = login.findViewById(ViewIds.complete_verification_btn);
        done.performClick();
        // The button is disabled while the request runs, is enabled again after the refusal, and
        // no screen is started.
        assertFalse(done.isEnabled());
        LocalApi.await(done::isEnabled);
        assertFalse(shadowOf(login).getNextStartedActivity() != null);
    }

    @Test
    public void nothingIsSentWithoutConsentOrWithAWrongNumber() throws Exception {
        ((EditText) login.findViewById(ViewIds.phone_number_input)).setText("13812345678");
        // Disagreeing must leave the agreement box unticked.
        login.findViewById(ViewIds.get_code_btn).performClick();
        clickInDialog(ViewIds.btn_disagree);
        assertFalse(((CheckBox) login.findViewById(ViewIds.agreement_checkbox)).isChecked());

        // This number must be refused even though consent is given.
        sendCode("12812345678");
        // Nothing is expected to arrive, so a fixed sleep gives any wrongly sent request time to
        // be recorded before the check.
        Thread.sleep(200);
        LocalApi.await(() -> true);
        // The recorded requests serve as the failure message.
        assertTrue(api.requests.toString(), sent(SEND).isEmpty());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.phone_input_layout).getVisibility());
    }
}
