package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Answers a request of the top-task page. Kind 0, the admin-permission request: only an admin
 * gets the more-actions button (batch add, clear) and may open a member's cards for editing.
 * Kind 1, clearing the cards: the list is loaded again; a failure is shown with its message.
 */
public final class PermissionCallback implements ApiCallback3 {
    public final ToptaskCardsActivity activity;
    public final int kind;

    public PermissionCallback(ToptaskCardsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        if (kind == 1) {
            activity.runOnUiThread(() -> {
                ToastUtil.toastShortMessage("已清空");
                activity.loadCards();
            });
            return;
        }
        AdminRole role = (AdminRole) data;
        apply(role != null && role.isAdmin());
    }

    @Override
    public final void onError(int code, String message) {
        if (kind == 1) {
            activity.runOnUiThread(() -> ToastUtil.toastShortMessage(message));
            return;
        }
        apply(false);
    }

    public final void apply(boolean admin) {
        activity.runOnUiThread(() -> {
            activity.isRefreshPending = admin;
            activity.moreActionsButton.setVisibility(admin ? View.VISIBLE : View.GONE);
        });
    }
}
