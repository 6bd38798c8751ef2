package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * Hears the settings screens change the language (kind 0) or the theme (kind 1), and resolves
 * again the default avatars the initializer took from the theme, so they follow the change.
 */
public final class DemoSettingsReceiver extends BroadcastReceiver {
    public final DemoInitializer initializer;
    public final int kind;

    public DemoSettingsReceiver(DemoInitializer initializer, int kind) {
        this.initializer = initializer;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Context appContext = initializer.context;
        TUIConfig.setDefaultAvatarImage(TUIThemeManager.getAttrResId(appContext, R.attr.core_default_user_icon));
        TUIConfig.setDefaultGroupAvatarImage(TUIThemeManager.getAttrResId(appContext, R.attr.core_default_group_icon_work));
    }
}
