package com.meldero.maiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.widget.EditText;

import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.testing.LocalApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import app.core.DigestUtils;
import app.core.TokenManager;
import app.core.ViewIds;

/**
 * The app's start, as the README gives it: the app's API server replacement (stubs/apiserver),
 * then the device's part (the manifest's content providers), then MaiyouApplication and the
 * launcher screen, which fetches the app config and, with nobody logged in, goes on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The server's log as it prints it, kept to read the codes it texts. */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    /** A device creates the manifest's providers before the app starts; Robolectric only on first use. */
    @Before
    public void createTheProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    private Intent launchAndWaitForNextScreen() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MaiyouApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LocalApi.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    private String textedCode() throws InterruptedException {
        Pattern sms = Pattern.compile("SMS to \\+86 13812345678: your login code is (\\d{6})");
        Matcher[] found = new Matcher[1];
        LocalApi.await(() -> (found[0] = sms.matcher(serverLog.toString(StandardCharsets.UTF_8))).find());
        return found[0].group(1);
    }

    @Test
    public void aNewUserLogsInWithTheTextedCodeAndTheMainScreenOpens() throws Exception {
        PrintStream log = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                serverLog.write(b);
                System.out.write(b);
            }
        }, true, StandardCharsets.UTF_8);
        try (ApiServer server = ApiServer.start(log)) {
            Intent next = launchAndWaitForNextScreen();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1400000001, DigestUtils.sdkAppId);

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            ((EditText) login.findViewById(ViewIds.phone_number_input)).setText("13812345678");
            login.findViewById(ViewIds.get_code_btn).performClick();
            Dialog consent = ShadowDialog.getLatestDialog();
            consent.findViewById(ViewIds.btn_agree).performClick();
            String code = textedCode();
            LocalApi.await(() -> login.findViewById(ViewIds.verification_input_layout).getVisibility() == View.VISIBLE);
            for (int i = 0; i < 6; i++) {
                login.codeInputs[i].setText(code.substring(i, i + 1));
            }
            login.findViewById(ViewIds.complete_verification_btn).performClick();

            Intent[] main = new Intent[1];
            LocalApi.await(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null);
            assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
            assertEquals(3, main[0].getIntExtra("imMainItemSelected", -1));
            assertTrue(TokenManager.getInstance(login).isLoggedIn());
            MainActivity screen = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
            // It stays: a main screen that finds no signed-in user goes back to the launcher.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void aFailedConfigFetchStillGoesToLogin() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("/api/v1/config/app", 503, "");
            Intent next = launchAndWaitForNextScreen();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
