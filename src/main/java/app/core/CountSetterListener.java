/*
 * Callback for an integer choice. accept stores the value in slot 0 of the shared array, shows it
 * in the LineControllerView with a unit suffix chosen by mType, and then notifies the presenter
 * through onContentChanged.
 */
package app.core;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public final class CountSetterListener implements IntValueCallback {
    public final ActivityHolder mPresenter;
    public final LineControllerView mView;
    public final Integer[] mValues;
    public final int mType;

    public final void accept(int value) {
        Integer[] values = this.mValues;
        LineControllerView view = this.mView;
        ActivityHolder holder = this.mPresenter;
        // Type 0 appends 张 and any other type appends 天. A null presenter throws before anything
        // is stored.
        switch (mType) {
            case 0 -> {
                holder.getClass();
                values[0] = value;
                view.setContent(value + "张");
                holder.onContentChanged(view);
            }
            default -> {
                holder.getClass();
                values[0] = value;
                view.setContent(value + "天");
                holder.onContentChanged(view);
            }
        }
    }

    public CountSetterListener(ActivityHolder presenter, Integer[] values, LineControllerView view, int type) {
        this.mType = type;
        this.mPresenter = presenter;
        this.mValues = values;
        this.mView = view;
    }

}
