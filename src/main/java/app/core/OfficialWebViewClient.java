package app.core;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldero.maiyou.profile.OfficialWebViewActivity;

/**
 * Keeps pages of the official site in the WebView and hands any other link to an external app.
 */
public final class OfficialWebViewClient extends WebViewClient {
    public final OfficialWebViewActivity activity;

    public OfficialWebViewClient(OfficialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return OfficialWebViewActivity.openUrlExternally(activity, request.getUrl());
    }
}
