package app.core;

import android.content.Intent;
import android.os.Bundle;

import com.meldero.maiyou.main.MainActivity;
import com.meldero.maiyou.qrcode.QRCodeScanActivity;
import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;

/**
 * Actions of the main screen. Kinds 0 and 1 learn how a tapped push notification was handled
 * (onResult / onLaunchHandled): once handled here its extras are dropped so a later resume does
 * not open it again; when the launch screen was started for it, this screen closes. Kind 2 is
 * the contacts tab's menu (scan, add friend, add group), kind 3 the conversation tab's (scan,
 * create live room, create group chat, find group, add friend).
 */
public final class ActionCallback implements PopActionClickListener, PushLaunchCallback {
    public final MainActivity activity;
    public final int kind;

    public ActionCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onResult(boolean handled) {
        if (handled) {
            activity.setIntent(new Intent());
        } else {
            activity.finish();
        }
    }

    @Override
    public final void onLaunchHandled(boolean handled) {
        onResult(handled);
    }

    /** Closes the menu this action was picked from. */
    public final void cancel() {
        if (activity.popMenu != null && activity.popMenu.popupWindow != null) {
            activity.popMenu.popupWindow.dismiss();
        }
    }

    @Override
    public final void onActionClick(int index, Object data) {
        cancel();
        if (kind == 2) {
            switch (index) {
                case 0:
                    scan();
                    return;
                case 1:
                    addMore(false);
                    return;
                default:
                    addMore(true);
            }
            return;
        }
        switch (index) {
            case 0:
                scan();
                return;
            case 1:
                activity.startActivity(new Intent(activity, CreateWorkbenchGroupActivity.class));
                return;
            case 2:
                TUICore.startActivity("StartGroupChatActivity", null);
                return;
            case 3:
                addMore(true);
                return;
            default:
                addMore(false);
        }
    }

    public final void scan() {
        activity.startActivity(new Intent(activity, QRCodeScanActivity.class));
    }

    public final void addMore(boolean isGroup) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroup", isGroup);
        TUICore.startActivity("AddMoreActivity", bundle);
    }
}
