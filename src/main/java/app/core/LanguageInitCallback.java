package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;

import java.util.Map;

/**
 * When the UI kit initialises its language, applies the language the user chose (if any) to the
 * context the application was attached with.
 */
public final class LanguageInitCallback implements ITUINotification {
    public final Context context;
    public final int kind;

    public LanguageInitCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onNotifyEvent(String key, String subKey, Map param) {
        String language = TUIThemeManager.getInstance().getCurrentLanguage();
        if (!TextUtils.isEmpty(language)) {
            TUIThemeManager.getInstance().changeLanguage(context, language);
        }
    }
}
