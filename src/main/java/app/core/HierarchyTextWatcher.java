/*
 * Shows the copy button of the hierarchy detail screen while the watched text is non-empty and
 * hides it otherwise, updating after every edit.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meldero.maiyou.workbench.setting.BiddingHierarchyDetailActivity;

/**
 * Shows the hierarchy editor's copy button only while there is text to copy.
 */
public final class HierarchyTextWatcher implements TextWatcher {
    public final BiddingHierarchyDetailActivity activity;
    public final int kind;

    public HierarchyTextWatcher(BiddingHierarchyDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty counts both null and zero-length text as empty, so the button is GONE
        // in either case.
        activity.copyBtn.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
