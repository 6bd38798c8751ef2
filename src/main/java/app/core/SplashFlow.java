package app.core;

import com.meldero.maiyou.SplashActivity;

/**
 * The start flow of the splash screen, which logs in with the stored tokens or goes to login.
 */
public final class SplashFlow {
    public final SplashActivity activity;

    public SplashFlow(SplashActivity activity) {
        this.activity = activity;
    }
}
