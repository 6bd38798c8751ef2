/*
 * Shows one HTTPS page from a single fixed host in a WebView, under a title taken from the
 * launching intent. onCreate styles the window, sets up the WebView, and checks the extra_url with
 * isTrustedUrl. If the check fails it shows a toast and finishes; otherwise it loads a URL rebuilt
 * from the parsed parts. Back presses step through the WebView's history before leaving, and
 * onDestroy tears the WebView down. openUrlExternally uses the same host check to send any other
 * link to an outside app with ACTION_VIEW.
 */
package com.meldero.maiyou.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.ActivityContext;
import app.core.ClickRouter;
import app.core.ColorResources;
import app.core.LayoutIds;
import app.core.OfficialWebViewClient;
import app.core.ViewIds;

public class OfficialWebViewActivity extends ActivityContext {

    /**
     * Set in onCreate and cleared in onDestroy, so onBackPressed and onDestroy both check it for
     * null before use.
     */
    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_official_webview);

        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        ImageView backButton = findViewById(ViewIds.back_button);
        TextView titleText = findViewById(ViewIds.title_text);
        webView = findViewById(ViewIds.web_view);

        String title = getIntent().getStringExtra("extra_title");
        // A missing or empty title extra shows as blank text rather than the string "null".
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
        backButton.setOnClickListener(new ClickRouter(this, 4));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        webView.setWebViewClient(new OfficialWebViewClient(this));

        String urlStr = getIntent().getStringExtra("extra_url");
        // A missing or empty extra becomes null, which isTrustedUrl rejects, so the activity
        // closes before anything loads.
        Uri url = TextUtils.isEmpty(urlStr) ? null : Uri.parse(urlStr);
        if (!isTrustedUrl(url)) {
            Toast.makeText(this, "无法打开页面", Toast.LENGTH_SHORT).show();
            // The return is needed because finish only schedules teardown, and the code below
            // would still dereference a null url.
            finish();
            return;
        }

        // Loads a URL rebuilt from the parsed and checked parts, so the WebView sees the same host.
        int port = url.getPort();
        String safeUrl = new Uri.Builder()
                .scheme("https")
                .encodedAuthority(port == -1 ? url.getHost() : url.getHost() + ":" + port)
                .encodedPath(url.getEncodedPath())
                .encodedQuery(url.getEncodedQuery())
                .encodedFragment(url.getEncodedFragment())
                .build()
                .toString();
        webView.loadUrl(safeUrl);
    }

    @Override
    public final void onBackPressed() {
        // Moves back through page history first, and closes the activity only when there is no
        // history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Clearing the field after destroy keeps the null checks in onBackPressed from
            // reaching a destroyed WebView.
            webView = null;
        }
        super.onDestroy();
    }

    public static boolean isTrustedUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Both comparisons ignore case and are called on the literals, so a null scheme or host
        // gives false rather than throwing. http links, other hosts and subdomains of the host all
        // fail.
        return "https".equalsIgnoreCase(scheme) && "official.example".equalsIgnoreCase(host);
    }

    // Hands untrusted links to an external app; returns true if the WebView should not load them
    public static boolean openUrlExternally(OfficialWebViewActivity activity, Uri uri) {
        if (isTrustedUrl(uri)) {
            return false;
        }
        // A null uri is not opened but still returns true, so the caller skips loading it.
        if (uri != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Toast.makeText(activity, "无法打开页面", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
