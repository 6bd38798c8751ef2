/*
 * Completion callback for a card edit request on a CardEditPresenter: type 0 handles a clear and
 * any other type handles a save. Both success paths share dispatchResult. A failure shows a toast
 * with the matching prefix plus the error message and leaves the screen open.
 */
package app.core;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.Iterator;

public final class ClearOrSaveCallback implements ApiCallback3 {

    public final int type;
    public final CardEditPresenter presenter;

    public ClearOrSaveCallback(CardEditPresenter presenter, int i) {
        this.type = i;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        switch (type) {
            case 0:             // 对应清空逻辑
                Void result1 = (Void) data;
                dispatchResult();
                return;
            default:            // 对应保存逻辑
                Void result = (Void) data;
                dispatchResult();
                return;
        }
    }

    /**
     * errorCode is not used; only errMsg reaches the toast.
     */
    @Override
    public void onError(int errorCode, String errMsg) {
        switch (type) {
            case 0:
                Utils.toastConcat("清空失败: ", errMsg);

                return;
            default:
                Utils.toastConcat("保存失败: ", errMsg);
                return;
        }
    }

    /**
     * Clear: shows a toast, then, if clearResultHolder is set, finishes its activity with result
     * -1, the value of Activity.RESULT_OK. Save: shows a toast, copies each card's
     * originalSelected into selected across every group, redraws the list, then finishes through
     * saveResultHolder the same way. A null holder leaves the activity open. recyclerView itself
     * is used without a null check; only its adapter is checked.
     */
    public void dispatchResult() {
        int i = this.type;
        CardEditPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                ToastUtil.toastShortMessage("清空成功");
                ResultHolder holder = presenter.clearResultHolder;
                if (holder != null) {
                    Activity activity = holder.activity;
                    activity.setResult(-1);
                    activity.finish();
                }
                return;
            default:
                ToastUtil.toastShortMessage("保存成功");
                // 更新数据到内存
                Iterator it = presenter.cardGroups.iterator();
                while (it.hasNext()) {
                    Iterator cardIt = ((MemberGroup) it.next()).cards.iterator();
                    while (cardIt.hasNext()) {
                        MemberCard card = (MemberCard) cardIt.next();
                        card.selected = card.originalSelected;
                    }
                }
                // 刷新界面
                RecyclerView recyclerView = presenter.recyclerView;
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                ResultHolder holder2 = presenter.saveResultHolder;
                if (holder2 != null) {
                    Activity activity = holder2.activity;
                    activity.setResult(-1);
                    activity.finish();
                }
                return;
        }
    }
}
