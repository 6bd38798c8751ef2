/*
 * Handles the answer to a user-info request: takes the first profile in the returned list and
 * hands it to the fragment on the UI thread, or logs the error code and description.
 */
package app.core;

import com.meldero.maiyou.profile.ProfileFragment;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Receives the logged-in user's profile and shows it on the profile page.
 */
public final class ProfileValueCallback implements V2TIMValueCallback {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileValueCallback(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        // A null or empty list means there is nothing to show, so the page keeps its current
        // values.
        if (list == null || list.isEmpty()) {
            return;
        }
        final V2TIMUserFullInfo info = (V2TIMUserFullInfo) list.get(0);
        // Without an activity there is no UI thread to post to, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProfileFragment.updateUserInfo(fragment, info);
            }
        });
    }

    @Override
    public final void onError(int code, String desc) {
        Logger2.e("ProfileFragment", "getUsersInfo error, code = " + code + ", desc = " + desc);
    }
}
