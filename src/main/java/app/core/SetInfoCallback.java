package app.core;

import android.widget.Toast;

import com.meldero.maiyou.profile.PrivacySettingsActivity;
import com.meldero.maiyou.profile.ProfileLayout;
import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Result of saving the user's friend request policy. Kind 3: the privacy screen shows the chosen
 * label; kind 4: the profile layout does. A failure is shown with its message.
 */
public final class SetInfoCallback implements V2TIMCallback {
    public final Object target;
    public final int kind;

    public SetInfoCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSuccess() {
        if (kind == 3) {
            PrivacySettingsActivity activity = (PrivacySettingsActivity) target;
            activity.friendRequestValue.setText(activity.allowTypeLabels.get(activity.friendRequestPolicy));
        } else {
            ProfileLayout layout = (ProfileLayout) target;
            layout.modifyAllowType.setContent(layout.allowTypeLabels.get(layout.allowTypeIndex));
        }
    }

    @Override
    public final void onError(int code, String desc) {
        android.content.Context context = kind == 3 ? (PrivacySettingsActivity) target : ((ProfileLayout) target).getContext();
        Toast.makeText(context, "设置失败: " + desc, Toast.LENGTH_SHORT).show();
    }
}
