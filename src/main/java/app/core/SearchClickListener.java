package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMainActivity;

/**
 * Routes clicks by mAction. Values 0 to 3 each pick one static SearchMainActivity handler and any
 * other value picks a fifth; each handler receives the activity and the clicked view.
 */
public final class SearchClickListener implements android.view.View.OnClickListener {
    public final SearchMainActivity mActivity;
    public final int mAction;

    public SearchClickListener(SearchMainActivity activity, int action) {
        this.mAction = action;
        this.mActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(this.mAction) {
            case 0 -> SearchMainActivity.j(this.mActivity, v);
            case 1 -> SearchMainActivity.l(this.mActivity, v);
            case 2 -> SearchMainActivity.k(this.mActivity, v);
            case 3 -> SearchMainActivity.m(this.mActivity, v);
            default -> SearchMainActivity.n(this.mActivity, v);
        }
    }
}
