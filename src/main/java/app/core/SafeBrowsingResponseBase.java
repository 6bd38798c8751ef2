package app.core;

/**
 * How the app answers a Safe Browsing hit in a web view.
 */
public abstract class SafeBrowsingResponseBase {
    /** Shows the warning page; visible asks for the reporting checkbox. */
    public abstract void showInterstitial(boolean visible);
}
