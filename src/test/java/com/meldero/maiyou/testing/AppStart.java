package com.meldero.maiyou.testing;

import static org.junit.Assert.assertEquals;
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

import com.meldero.maiyou.MaiyouApplication;
import com.meldero.maiyou.SplashActivity;
import com.meldero.maiyou.login.LoginActivity;
import com.meldero.maiyou.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.DigestUtils;
import app.core.TokenManager;
import app.core.ViewIds;

/**
 * The app's start, as the README gives it, with the app's API server replacement (stubs/apiserver,
 * started with {@link #log}) answering: the device's part, the launcher, and a login with the code
 * the server texts.
 */
public final class AppStart {
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /** The server's log: printed, and kept to read the codes it texts. */
    public final PrintStream log = new PrintStream(new OutputStream() {
        @Override
        public void write(int b) {
            serverLog.write(b);
            System.out.write(b);
        }
    }, true, StandardCharsets.UTF_8);

    /** A device creates the manifest's providers before the app starts; Robolectric only on first use. */
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Starts the launcher and answers the screen it goes on to. */
    public static Intent launch() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MaiyouApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LocalApi.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return next[0];
    }

    private String textedCode(String phone) throws InterruptedException {
        Pattern sms = Pattern.compile("SMS to \\+86 " + phone + ": your login code is (\\d{6})");
        Matcher[] found = new Matcher[1];
        LocalApi.await(() -> (found[0] = sms.matcher(serverLog.toString(StandardCharsets.UTF_8))).find());
        return found[0].group(1);
    }

    /**
     * The launcher goes on to login, where the phone asks for a code, agrees to the policy and
     * logs in with the code the server texted; answers the intent of the main screen that opens.
     */
    public Intent logIn(String phone) throws InterruptedException {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1400000001, DigestUtils.sdkAppId);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(ViewIds.phone_number_input)).setText(phone);
        login.findViewById(ViewIds.get_code_btn).performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(ViewIds.btn_agree).performClick();
        String code = textedCode(phone);
        LocalApi.await(() -> login.findViewById(ViewIds.verification_input_layout).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 6; i++) {
            login.codeInputs[i].setText(code.substring(i, i + 1));
        }
        login.findViewById(ViewIds.complete_verification_btn).performClick();

        Intent[] main = new Intent[1];
        LocalApi.await(() -> (main[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(TokenManager.getInstance(login).isLoggedIn());
        return main[0];
    }
}
