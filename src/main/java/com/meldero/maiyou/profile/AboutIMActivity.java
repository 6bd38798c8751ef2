/*
 * About page. onCreate shows the installed version and gives the back, update-check, about-us and
 * filing views an AboutClickListener each, selected by codes 0 to 3. It also turns three titles in
 * the compliance line into clickable AboutLinkSpan links with codes 0 to 2. openUrl hands an
 * address to the system in a VIEW intent.
 */
package com.meldero.maiyou.profile;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AboutClickListener;
import app.core.AboutLinkSpan;
import app.core.ActivityContext;
import app.core.ColorResources;
import app.core.LayoutIds;
import app.core.ViewIds;

/**
 * 关于IM页面
 */
public class AboutIMActivity extends ActivityContext {
    public ImageView backButton;
    public TextView versionText;
    public LinearLayout checkUpdateItem;
    public LinearLayout aboutUsItem;
    public TextView complianceLinksText;
    public TextView icpFilingText;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_about_maiyou);
        getWindow().setStatusBarColor(-1);
        getWindow().setNavigationBarColor(getResources().getColor(ColorResources.workbench_page_bg));
        getWindow().getDecorView().setSystemUiVisibility(8208);
        backButton = (ImageView) findViewById(ViewIds.back_button);
        versionText = (TextView) findViewById(ViewIds.tv_app_version);
        checkUpdateItem = (LinearLayout) findViewById(ViewIds.check_update_item);
        aboutUsItem = (LinearLayout) findViewById(ViewIds.about_us_item);
        complianceLinksText = (TextView) findViewById(ViewIds.tv_compliance_links);
        icpFilingText = (TextView) findViewById(ViewIds.tv_icp_filing);
        backButton.setOnClickListener(new AboutClickListener(this, 0));
        try {
            // Reads this app's own package entry; if the lookup throws, the text falls back to a
            // fixed v1.0.0.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText("v" + packageInfo.versionName);
        } catch (Exception e) {
            versionText.setText("v1.0.0");
        }
        checkUpdateItem.setOnClickListener(new AboutClickListener(this, 1));
        aboutUsItem.setOnClickListener(new AboutClickListener(this, 2));
        icpFilingText.setOnClickListener(new AboutClickListener(this, 3));
        String format = "《用户协议》 《隐私政策》 《第三方 SDK 清单》";
        SpannableString spannableString = new SpannableString(format);
        // Offsets are end-exclusive and cover each bracketed title without the spaces between
        // them: 0–6 is the first title's six characters, 7–13 the second, and 14–26 the third,
        // whose text includes two inner spaces.
        spannableString.setSpan(new AboutLinkSpan(this, 0), 0, 6, 33);
        spannableString.setSpan(new AboutLinkSpan(this, 1), 7, 13, 33);
        spannableString.setSpan(new AboutLinkSpan(this, 2), 14, 26, 33);
        complianceLinksText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the spans.
        complianceLinksText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Which app opens the address is left to the system's intent resolution.
     */
    public final void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri libfeatureStringSpec = Uri.parse(url);
        intent.setData(libfeatureStringSpec);
        intent.addFlags(268435456);
        startActivity(intent);
    }
}
