/*
 * Routes a profile switch's new state by kind: to a stored setting plus a local broadcast, to the
 * layout's read-receipt setter, or to a stored preference and the status display of the
 * conversation and contact kits.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.meldero.maiyou.profile.ProfileLayout;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.tuicontact.config.TUIContactConfig;
import com.tencent.qcloud.tuikit.tuiconversation.config.TUIConversationConfig;

/**
 * Profile switches: 0 shows recent calls (stored and broadcast), 1 sends read receipts, 2 shows
 * users' online status.
 */
public final class ProfileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ProfileLayout layout;
    public final int kind;

    public ProfileCheckedChangeListener(ProfileLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Context context = layout.getContext();
        switch (kind) {
            case 0: {
                // Persists the choice in the named settings file, then announces it through
                // LocalBroadcastHub with the same value as an extra.
                SPUtils.getInstance("TUIKIT_DEMO_SETTINGS").put("recent_calls_enable", isChecked);
                Intent intent = new Intent("recent_calls_enable_action");
                intent.putExtra("enableRecentCalls", isChecked);
                LocalBroadcastHub.getInstance(context).sendBroadcast(intent);
                return;
            }
            case 1:
                layout.setMessageReadReceipt(isChecked, true);
                return;
            // Every kind other than 0 and 1 lands here: the choice is saved in the layout's
            // preferences and applied to both the conversation and contact configs.
            default:
                layout.prefUserStatus.edit().putBoolean("user_status", isChecked).apply();
                TUIConversationConfig.getInstance().setShowUserStatus(isChecked);
                TUIContactConfig.getInstance().setShowUserStatus(isChecked);
        }
    }
}
