/*
 * Continues the splash login. On an error it logs it, clears the stored tokens, resets the account
 * manager and sends the activity to login. On completion it signs in with the account and
 * secondary token read from the same token manager.
 */
package app.core;

public final class SplashCallback implements ResultCallback2 {
    public final TokenManager callbackData;
    public final SplashFlow owner;

    public SplashCallback(SplashFlow owner, TokenManager tokenData) {
        this.owner = owner;
        this.callbackData = tokenData;
    }

    @Override
    public void onResult(String error, boolean retriable) {
        Logger2.e("SplashActivity", "" + error);
        this.callbackData.clearTokens();
        AccountManager.getInstance().reset();
        this.owner.activity.navigateToLogin();
    }

    @Override
    public void onComplete() {
        String account = this.callbackData.getTxAccount();
        String sig = this.callbackData.getSecondaryToken();
        this.owner.activity.loginWithUserSig(account, sig, false);
    }
}
