package app.core;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

/**
 * Stores the picked value in values[0] and shows it with a unit suffix: type 0 in cards, every
 * other type in days. The presenter then restyles the row.
 */
public final class OptionSelectCallback implements IntValueCallback {
    public final CardEditPresenter presenter;
    public final Integer[] values;
    public final LineControllerView view;
    public final int type;

    public OptionSelectCallback(CardEditPresenter presenter, Integer[] values, LineControllerView view, int type) {
        this.presenter = presenter;
        this.values = values;
        this.view = view;
        this.type = type;
    }

    @Override
    public final void accept(int value) {
        values[0] = value;
        view.setContent(value + (type == 0 ? "张" : "天"));
        presenter.applyValidity(view);
    }
}
