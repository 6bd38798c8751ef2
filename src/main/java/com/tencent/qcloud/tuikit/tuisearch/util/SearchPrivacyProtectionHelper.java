/*
 * Turns screen protection on and off for one activity's window. Enabling adds FLAG_SECURE, which
 * keeps the window out of screenshots, and lays a watermark holding the logged-in user's ID over
 * the content area. Disabling clears the flag and hides that watermark. isProtectionEnabled
 * records whether this helper added the flag, so repeated calls change the window only once. The
 * public update methods do nothing once the activity is finishing or destroyed.
 */
package com.tencent.qcloud.tuikit.tuisearch.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.component.WatermarkView;

public class SearchPrivacyProtectionHelper {
    private final Activity activity;

    private WatermarkView watermarkView;
    private boolean isProtectionEnabled = false;

    public SearchPrivacyProtectionHelper(Activity activity) {
        this.activity = activity;
    }

    private void disableProtection() {
        if (isProtectionEnabled) {
            // The flag is cleared only if this helper set it, so a FLAG_SECURE added elsewhere is
            // left alone when protection was never enabled here.
            activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE);
            isProtectionEnabled = false;
        }
        hideWatermark();
    }

    private void enableProtection() {
        if (!isProtectionEnabled) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            isProtectionEnabled = true;
        }
        ensureWatermarkView();
        showWatermark();
    }

    private void ensureWatermarkView() {
        if (watermarkView != null) {
            return;
        }
        // The watermark is added once, fills the android.R.id.content frame and starts hidden. If
        // that view is missing, no watermark is made and showWatermark returns early.
        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        watermarkView = new WatermarkView(activity);
        watermarkView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.addView(watermarkView, params);
    }

    private void hideWatermark() {
        if (watermarkView != null) {
            watermarkView.setVisibility(View.GONE);
        }
    }

    private void showWatermark() {
        if (watermarkView == null) {
            return;
        }
        String userId = TUILogin.getLoginUser();
        // With no logged-in user the watermark keeps its current visibility, so enabling
        // protection still sets FLAG_SECURE but may show no watermark.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        watermarkView.setWatermarkInfo(userId, "", "");
        watermarkView.setVisibility(View.VISIBLE);
        // This keeps the watermark above views added to the content frame after it.
        watermarkView.bringToFront();
        watermarkView.invalidate();
    }

    public void release() {
        disableProtection();
        // release skips the activity check. After the reference is dropped, a later show call
        // creates and attaches a fresh watermark view.
        watermarkView = null;
    }

    public void updateProtection(boolean shouldEnable) {
        if (!isActivityValid()) {
            return;
        }
        if (shouldEnable) {
            enableProtection();
        } else {
            disableProtection();
        }
    }

    public void updateWatermark(boolean show) {
        if (!isActivityValid()) {
            return;
        }
        if (show) {
            ensureWatermarkView();
            showWatermark();
        } else {
            hideWatermark();
        }
    }

    private boolean isActivityValid() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
