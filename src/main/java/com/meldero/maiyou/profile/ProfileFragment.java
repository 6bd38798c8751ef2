/*
 * Shows the logged-in user's avatar, nickname, ID and signature on a profile page, and routes taps
 * on its rows and fields to ProfileFragmentClickListener. Profile data is requested from the IM
 * SDK through ProfileValueCallback when the view is created and again on every resume.
 * updateUserInfo writes a fetched V2TIMUserFullInfo into the views only while isUiReady holds,
 * because onDestroyView clears every view field. An IM SDK listener is added with each created
 * view and removed when that view is destroyed. copyUserId copies the last ID written by
 * updateUserInfo.
 */
package com.meldero.maiyou.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

import java.util.ArrayList;

import app.core.DrawableResources;
import app.core.IMSDKListener;
import app.core.LayoutIds;
import app.core.ProfileFragmentClickListener;
import app.core.ProfileValueCallback;
import app.core.StringIds;
import app.core.StringUtils2;
import app.core.ViewIds;

public class ProfileFragment extends Fragment {
    public static final int state = 0;

    public View rootView;
    public ShadeImageView avatarView;
    public TextView nicknameView;
    public TextView userIdView;
    public TextView signatureView;
    public ImageView copyIdIcon;
    public ImageView arrowIcon;
    public View userIdContainer;
    public View userInfoArea;
    public View editProfileItem;
    public View qrCodeItem;
    public View settingsItem;
    public View contactUsItem;
    /**
     * Null until the first onCreateView, which is why onDestroyView checks it before removing it
     * from the SDK.
     */
    public IMSDKListener imSdkListener = null;
    /**
     * Empty until a profile has been applied, and copyUserId does nothing while it is empty.
     */
    public String userId = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.profile_fragment, container, false);

        avatarView = (ShadeImageView) rootView.findViewById(ViewIds.user_avatar);
        nicknameView = (TextView) rootView.findViewById(ViewIds.user_nickname);
        userIdView = (TextView) rootView.findViewById(ViewIds.user_id);
        signatureView = (TextView) rootView.findViewById(ViewIds.user_signature);
        copyIdIcon = (ImageView) rootView.findViewById(ViewIds.copy_id_icon);
        arrowIcon = (ImageView) rootView.findViewById(ViewIds.arrow_icon);
        userIdContainer = rootView.findViewById(ViewIds.user_id_container);
        userInfoArea = rootView.findViewById(ViewIds.user_info_area);
        editProfileItem = rootView.findViewById(ViewIds.edit_profile_item);
        qrCodeItem = rootView.findViewById(ViewIds.my_qrcode_item);
        settingsItem = rootView.findViewById(ViewIds.settings_item);
        contactUsItem = rootView.findViewById(ViewIds.contact_us_item);

        avatarView.setRadius(999);

        editProfileItem.setOnClickListener(new ProfileFragmentClickListener(this, 0));
        qrCodeItem.setOnClickListener(new ProfileFragmentClickListener(this, 2));
        settingsItem.setOnClickListener(new ProfileFragmentClickListener(this, 3));
        contactUsItem.setOnClickListener(new ProfileFragmentClickListener(this, 4));
        copyIdIcon.setOnClickListener(new ProfileFragmentClickListener(this, 5));
        arrowIcon.setOnClickListener(new ProfileFragmentClickListener(this, 6));
        userIdContainer.setOnClickListener(new ProfileFragmentClickListener(this, 7));
        avatarView.setOnClickListener(new ProfileFragmentClickListener(this, 8));
        nicknameView.setOnClickListener(new ProfileFragmentClickListener(this, 9));
        signatureView.setOnClickListener(new ProfileFragmentClickListener(this, 10));
        // Each listener gets this fragment and its own code from 0 to 10, and the info area takes
        // code 1.
        userInfoArea.setOnClickListener(new ProfileFragmentClickListener(this, 1));

        // 更新用户信息
        fetchUserInfo();

        // 添加 IM SDK 监听器
        imSdkListener = new IMSDKListener(this, 1);
        // A new listener is made on every onCreateView, so the removal in onDestroyView must pair
        // with it or listeners would pile up when the view is rebuilt.
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (imSdkListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
        }
        // Clearing the views makes isUiReady false, so updateUserInfo skips profile replies that
        // arrive after the view is gone.
        rootView = null;
        avatarView = null;
        nicknameView = null;
        userIdView = null;
        signatureView = null;
        copyIdIcon = null;
        arrowIcon = null;
        userIdContainer = null;
        userInfoArea = null;
        editProfileItem = null;
        qrCodeItem = null;
        settingsItem = null;
        contactUsItem = null;
    }

    @Override
    public final void onResume() {
        // Together with the call in onCreateView, the first showing sends two requests, one on
        // create and one on resume.
        super.onResume();
        // 刷新用户信息
        fetchUserInfo();
    }

    public final boolean isUiReady() {
        // All three must hold: the fragment is attached, it has a context and its view still
        // exists.
        return isAdded() && getContext() != null && rootView != null;
    }

    public final void openSelfDetail() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // If the fragment has no context, the tap does nothing.
        context.startActivity(new Intent(context, SelfDetailActivity.class));
    }

    public final void fetchUserInfo() {
        String loginUserId = TUILogin.getLoginUser();
        // With no logged-in user, no request is sent and the views keep what they showed before.
        if (TextUtils.isEmpty(loginUserId)) {
            return;
        }
        ArrayList<String> users = StringUtils2.singletonList(loginUserId);
        V2TIMManager.getInstance().getUsersInfo(users, new ProfileValueCallback(this, 1));
    }

    public static void updateUserInfo(ProfileFragment fragment, V2TIMUserFullInfo userFullInfo) {
        // Also checks the four view fields directly, and returns early if any is null.
        if (!fragment.isUiReady() || fragment.avatarView == null || fragment.nicknameView == null
                || fragment.userIdView == null || fragment.signatureView == null) {
            return;
        }
        String avatarUrl = userFullInfo.getFaceUrl();
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideEngine.loadUserIcon(fragment.avatarView, avatarUrl, 999);
        } else {
            fragment.avatarView.setImageResource(DrawableResources.core_default_user_icon_light);
        }

        String nickname = userFullInfo.getNickName();
        if (TextUtils.isEmpty(nickname)) {
            // An empty nickname falls back to the user ID; for example, nickname "" with ID u1
            // shows u1.
            fragment.nicknameView.setText(userFullInfo.getUserID());
        } else {
            fragment.nicknameView.setText(nickname);
        }

        // Stored so that copyUserId copies exactly the ID shown on screen.
        fragment.userId = userFullInfo.getUserID();
        fragment.userIdView.setText("ID：" + fragment.userId);

        String signature = userFullInfo.getSelfSignature();
        if (TextUtils.isEmpty(signature)) {
            Context context = fragment.getContext();
            // Without a context the previous signature text stays in place.
            if (context != null) {
                fragment.signatureView.setText(context.getString(StringIds.demo_no_status));
            }
        } else {
            fragment.signatureView.setText(signature);
        }
    }

    public final void copyUserId() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns quietly if the clipboard service is unavailable.
        if (clipboard == null) {
            return;
        }
        ClipData clip = ClipData.newPlainText("user_id", userId);
        // "user_id" is only the clip's label; the copied text is the ID itself.
        clipboard.setPrimaryClip(clip);
        ToastUtil.toastShortMessage(context.getString(StringIds.id_copied_success));
    }
}
