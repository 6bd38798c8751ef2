/*
 * One handler object serves several unrelated listener interfaces, storing four untyped references
 * and a mode; each callback casts those references to the types it expects, so the constructor
 * arguments must match the interface the instance is registered for. apply runs a raw SQL query on
 * the database it receives and maps the cursor through an event-store task. onRangeChanged writes
 * a chosen hour range into two one-element arrays and updates a label, and onGroupMemberClicked
 * forwards to the grid proxy. onCardNameChosen either saves a picked card name or opens a bottom
 * sheet for typing one.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.GroupMemberGridProxy;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberGridAdapter;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.GroupMemberGridListener;

import java.util.Map;

public final class GroupMemberActionHandler implements ValueMapper, OptionSelectListener, DateSelectionListener, RangeChangeListener, GroupMemberGridListener {
    /**
     * Read only by onCardNameChosen: 3 selects the ActivityHolder branch, and any other value
     * selects the CardEditPresenter branch.
     */
    public final int mode;
    public final Object owner;
    public final Object data;
    public final Object extra;
    public final Object callback;

    /**
     * Runs the stored query with no bind arguments; the cursor is handled inside tryWithCursor by
     * a task holding the mapper, the map and the service bundle, and the result is returned as a
     * MetricsSnapshot.
     */
    @Override
    public final Object apply(Object obj) {
        CursorMapper cursorMapper = (CursorMapper) this.owner;
        String query = (String) this.data;
        Map map = (Map) this.extra;
        ServiceBundle serviceBundle = (ServiceBundle) this.callback;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // getClass() serves as a null check on the mapper before it is handed to the task.
        cursorMapper.getClass();
        return (MetricsSnapshot) CursorMapper.tryWithCursor(sQLiteDatabase.rawQuery(query, new String[0]), new SqliteEventStoreTask(cursorMapper, map, serviceBundle, 4));
    }

    /**
     * Writes into slot 0 of the arrays given at construction, so whoever holds those arrays sees
     * the new start and end hours; the label is refreshed from the same two values.
     */
    @Override
    public final void onRangeChanged(int i, int i2) {
        DataStatisticsActivity dataStatisticsActivity = (DataStatisticsActivity) this.owner;
        int[] iArr = (int[]) this.data;
        int[] iArr2 = (int[]) this.extra;
        TextView textView = (TextView) this.callback;
        int i3 = DataStatisticsActivity.ZERO;
        dataStatisticsActivity.getClass();
        iArr[0] = i;
        iArr2[0] = i2;
        DataStatisticsActivity.setHourRangeText(textView, i, i2);
    }

    @Override
    public final void onGroupMemberClicked(GroupMemberInfo groupMemberInfo) {
        GroupMemberGridProxy.d((GroupMemberGridProxy) this.owner, (View) this.data, (GroupMemberGridAdapter) this.extra, (GroupProfileBean) this.callback, groupMemberInfo);
    }

    // The "\u81ea\u5b9a\u4e49" (custom) option opens a bottom sheet for typing a free-form card name.
    public void onCardNameChosen(String str) {
        // Both branches do the same work against different owners: the ActivityHolder inflates
        // through its activity, the presenter through its stored context, and the listener tags
        // differ (3 and 3 against 8 and 5).
        switch (this.mode) {
            case 3:
                ActivityHolder activityHolder = (ActivityHolder) this.owner;
                Dialog dialog2 = (Dialog) this.data;
                LineControllerView lineControllerView2 = (LineControllerView) this.extra;
                String[] strArr2 = (String[]) this.callback;
                activityHolder.getClass();
                // Choosing the custom entry closes the picker and leaves strArr2 untouched; the
                // typed name is written later by the confirm button's listener, which receives the
                // same array and row view.
                if ("\u81ea\u5b9a\u4e49".equals(str)) {
                    dialog2.dismiss();
                    Activity activity = activityHolder.activity;
                    BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(activity);
                    View inflate2 = activity.getLayoutInflater().inflate(LayoutIds.dialog_custom_card_name_bottom, null);
                    bottomSheetDialog2.setContentView(inflate2);
                    // getWindow can return null, so styling is guarded; soft input mode 16 is
                    // adjustResize, which lets the sheet move up above the keyboard.
                    if (bottomSheetDialog2.getWindow() != null) {
                        // Makes the sheet container transparent so only the inflated layout draws
                        // a background.
                        bottomSheetDialog2.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                        bottomSheetDialog2.getWindow().setSoftInputMode(16);
                    }
                    EditText editText2 = (EditText) inflate2.findViewById(ViewIds.card_name_input);
                    View findViewById3 = inflate2.findViewById(ViewIds.cancel_btn);
                    View findViewById4 = inflate2.findViewById(ViewIds.confirm_btn);
                    findViewById3.setOnClickListener(new ViewClickAction(bottomSheetDialog2, 3));
                    findViewById4.setOnClickListener(new ClickActionListener(activityHolder, editText2, strArr2, lineControllerView2, bottomSheetDialog2, 3));
                    bottomSheetDialog2.show();
                    // Focus is requested at once, but the keyboard task runs 200 ms later, after
                    // the sheet has been shown.
                    editText2.requestFocus();
                    editText2.postDelayed(new KeyboardShowTask(activityHolder, editText2, 1), 200L);
                    return;
                }
                // A regular option is stored in slot 0 of the shared array, shown on the row,
                // saved through saveCardName, and then the picker closes.
                strArr2[0] = str;
                lineControllerView2.setContent(str);
                activityHolder.saveCardName(lineControllerView2);
                dialog2.dismiss();
                return;
            default:
                CardEditPresenter cardEditPresenter = (CardEditPresenter) this.owner;
                Dialog dialog = (Dialog) this.data;
                LineControllerView lineControllerView = (LineControllerView) this.extra;
                String[] strArr = (String[]) this.callback;
                cardEditPresenter.getClass();
                if ("\u81ea\u5b9a\u4e49".equals(str)) {
                    dialog.dismiss();
                    Context context = cardEditPresenter.context;
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                    View inflate = LayoutInflater.from(context).inflate(LayoutIds.dialog_custom_card_name_bottom, null);
                    bottomSheetDialog.setContentView(inflate);
                    if (bottomSheetDialog.getWindow() != null) {
                        bottomSheetDialog.getWindow().findViewById(DesignIdRes.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
                        bottomSheetDialog.getWindow().setSoftInputMode(16);
                    }
                    EditText editText = (EditText) inflate.findViewById(ViewIds.card_name_input);
                    View findViewById = inflate.findViewById(ViewIds.cancel_btn);
                    View findViewById2 = inflate.findViewById(ViewIds.confirm_btn);
                    findViewById.setOnClickListener(new ViewClickAction(bottomSheetDialog, 8));
                    findViewById2.setOnClickListener(new ClickActionListener(cardEditPresenter, editText, strArr, lineControllerView, bottomSheetDialog, 5));
                    bottomSheetDialog.show();
                    editText.requestFocus();
                    // Same delayed keyboard step as the other branch, using the presenter's own
                    // task.
                    editText.postDelayed(new DelayedInputTask(cardEditPresenter, editText, 1), 200L);
                    return;
                }
                strArr[0] = str;
                lineControllerView.setContent(str);
                cardEditPresenter.saveCardName(lineControllerView);
                dialog.dismiss();
                return;
        }
    }

    /**
     * Arguments map in order to owner, data, extra and callback; the int is the mode.
     */
    public GroupMemberActionHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.mode = i;
        this.owner = obj;
        this.data = obj2;
        this.extra = obj3;
        this.callback = obj4;
    }
}
