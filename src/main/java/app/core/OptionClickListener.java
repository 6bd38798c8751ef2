/*
 * Handles a click on a card-editing row in one of two ways, picked by the constructor that built
 * it. Mode 0 opens the presenter's number dialog titled "数量" with unit "张". Mode 1 builds a bottom
 * sheet titled "选择有效期限" with two options, "无期限" and "有期限". Each dialog hands the choice to a
 * separate callback or listener, which gets the presenter, the shared values array and the row
 * view.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

public final class OptionClickListener implements View.OnClickListener {
	
	public final LineControllerView lineView;
    public final CardEditPresenter presenter;
	public final Integer[] values;
	public final int mode;

	/**
	 * Only the argument order tells the constructors apart: (presenter, view, values) gives mode
	 * 1, and (presenter, values, view) gives mode 0.
	 */
	public OptionClickListener(CardEditPresenter presenter, LineControllerView lineView, Integer[] values) {
		mode = 1;
		this.presenter = presenter;
		this.values = values;
		this.lineView = lineView;
	}

	public OptionClickListener(CardEditPresenter presenter, Integer[] values, LineControllerView lineView) {
		mode = 0;
		this.presenter = presenter;
		this.values = values;
		this.lineView = lineView;
	}

	@Override
	public final void onClick(View view) {

		switch (mode) {
			case 0:
				LineControllerView chineseRepeatsToggler = lineView;
   
				// values[0] seeds the dialog, so the array must hold at least one non-null
				// element.
				presenter.showNumberDialog("数量", "张", values[0],
					new OptionSelectCallback(presenter, values, chineseRepeatsToggler, 0));
				break;

			default:
				LineControllerView lineControllerViewController = lineView;

				Integer[] intArrayIndexer = values;

				Context context;
				BottomSheetDialog dialog = new BottomSheetDialog(context = this.presenter.context);
				View contentView = LayoutInflater.from(context).inflate(LayoutIds.dialog_selection_bottom, (ViewGroup) null);
				dialog.setContentView(contentView);
				// getWindow can return null, so the sheet background is made transparent only when
				// a window exists.
				if(dialog.getWindow() != null) {
					((View) dialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet)).setBackgroundResource(
						android.R.color.transparent);
				}

				TextView titleView = (TextView) contentView.findViewById(ViewIds.dialog_title);
				LinearLayout optionsContainer = (LinearLayout) contentView.findViewById(ViewIds.options_container);
				View cancelButton = contentView.findViewById(ViewIds.cancel_btn);
				titleView.setText("选择有效期限");
				String[] options = new String[]{"无期限", "有期限"};

				int i;
				// Each option passes its index i (0 or 1) to its own listener, which is how the
				// listener learns which choice was tapped.
				for(i = 0; i < 2; ++i) {
					TextView optionView = new TextView(context);
					optionView.setText(options[i]);
					// Unit 2 is sp, and gravity 17 centers the text.
					optionView.setTextSize(2, 16.0F);
					optionView.setTextColor(-13421773);
					optionView.setGravity(17);
					optionView.setPadding(0, 32, 0, 32);
					optionView.setBackgroundResource(DrawableResources.ripple_item_bg);
					View itemView;
					(itemView = optionView).setOnClickListener(
						new ValidityClickListener(this.presenter, dialog, i, intArrayIndexer,
							lineControllerViewController, 0));
					optionsContainer.addView(itemView);
				}

				cancelButton.setOnClickListener(new DialogDismissListener3(dialog, 6));
				dialog.show();
				break;
		}
	}
}
