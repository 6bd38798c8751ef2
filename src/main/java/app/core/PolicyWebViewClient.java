/*
 * Stops the web view from loading any link itself and hands the URL to whichever app answers a
 * view intent.
 */
package app.core;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meldero.maiyou.profile.ThirdPartySDKListActivity;

/**
 * The SDK list page is local HTML; a tapped policy link opens in an external browser.
 */
public final class PolicyWebViewClient extends WebViewClient {
    public final ThirdPartySDKListActivity activity;

    public PolicyWebViewClient(ThirdPartySDKListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // If no app can open the URL or starting fails, a short toast says the page can't be
        // opened.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
        } catch (Exception e) {
            Toast.makeText(activity, "无法打开页面", Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the load as handled, so the web view stays on its page.
        return true;
    }
}
