/*
 * Dispatches clicks from several dialog buttons to one of seven branches chosen by the action
 * code, so one listener class serves many screens. The constructor stores an untyped target, three
 * extras and a callback. onClick casts them to the types its branch expects, so a caller must pair
 * each code with arguments of exactly those types, or the click fails with a ClassCastException.
 * Most branches check the input, write results into the target or into one-element arrays shared
 * with the dialog, refresh views and then dismiss the dialog. Invalid input shows a toast and
 * leaves the dialog open.
 */
package app.core;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;
import com.meldero.maiyou.workbench.clockIn.RangeSliderView;
import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Immutable after construction: every field is final and is set once by the constructor.
 */
public final class ClickActionListener implements View.OnClickListener {
    // selects which of the dialog buttons this listener serves
    public final int action;
    /**
     * The object the branch acts on, which is an activity, presenter, query or adapter depending
     * on the action.
     */
    public final Object target;
    /**
     * Extras are often one-element arrays, so the dialog that built them and this listener share a
     * mutable value in slot 0.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object thirdExtra;
    /**
     * Each branch casts this to a dialog or a TextView; both fit the KeyEvent.Callback type
     * because Dialog and View implement it.
     */
    public final KeyEvent.Callback callback;

    public ClickActionListener(Object target, Object firstExtra, Object secondExtra, Object thirdExtra, KeyEvent.Callback callback, int action) {
        this.action = action;
        this.target = target;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 5 have their own branches; any other code falls to the default branch, which
        // edits a card count.
        switch (this.action) {
            case 0:
                ClockInRecordsActivity activity = (ClockInRecordsActivity) this.target;
                int[] tempStartHour = (int[]) this.firstExtra;
                int[] tempEndHour = (int[]) this.secondExtra;
                Calendar tempDate = (Calendar) this.thirdExtra;
                AppCompatDialog dialog = (BottomSheetDialog) this.callback;
                int i = ClockInRecordsActivity.DEFAULT_VALUE;
                activity.getClass();
                // Start must be strictly earlier than end: start 9 with end 9 is rejected with a
                // toast, and the dialog stays open.
                if (tempStartHour[0] >= tempEndHour[0]) {
                    ToastUtil.toastShortMessage("结束时间必须大于开始时间");
                    return;
                }
                // Copies the picked time by value instead of keeping the dialog's Calendar, so
                // later changes to tempDate don't move the activity's date.
                activity.selectedDate.setTimeInMillis(tempDate.getTimeInMillis());
                activity.startHour = tempStartHour[0];
                activity.endHour = tempEndHour[0];
                // Updates the shown date, range and navigation from the new fields, then schedules
                // a refresh; the dialog closes only after the state is applied.
                activity.updateDateText();
                activity.updateTimeRangeText();
                activity.updateDateNavigation();
                activity.scheduleRefresh();
                dialog.dismiss();
                return;
            case 1:
                DataStatisticsActivity statisticsActivity = (DataStatisticsActivity) this.target;
                int[] tempStart = (int[]) this.firstExtra;
                int[] tempEnd = (int[]) this.secondExtra;
                RangeSliderView sliderView = (RangeSliderView) this.thirdExtra;
                TextView timeRangeText = (TextView) this.callback;
                int i2 = DataStatisticsActivity.ZERO;
                statisticsActivity.getClass();
                // Resets to the full day, 0 to 24, in the shared arrays, the slider and the label
                // together, so all three agree; this branch leaves the dialog open.
                tempStart[0] = 0;
                tempEnd[0] = 24;
                sliderView.startValue = 0;
                sliderView.endValue = 24;
                // The values were set directly as fields, so the slider must be told to redraw.
                sliderView.invalidate();
                DataStatisticsActivity.setHourRangeText(timeRangeText, 0, 24);
                return;
            case 2:
                GiftReportQuery giftQuery = (GiftReportQuery) this.target;
                List list = (List) this.firstExtra;
                List list2 = (List) this.secondExtra;
                GiftReportResponse gridAdapter = (GiftReportResponse) this.thirdExtra;
                AppCompatDialog dialog2 = (BottomSheetDialog) this.callback;
                giftQuery.getClass();
                // The new preferences are seeded from list, then their column order is cleared and
                // rebuilt so it follows the dialog's items in list2.
                ResponseCallback newPrefs = new ResponseCallback(list);
                List<String> newOrder = (List) newPrefs.columnOrder;
                newOrder.clear();
                // Each item adds its key in order and stores its checked flag as that column's
                // visibility; a repeated key appears twice in the order but keeps only its last
                // flag.
                for (CheckableItem item : (List<CheckableItem>) list2) {
                    newOrder.add(item.key);
                    ((Map) newPrefs.columnVisibility).put(item.key, item.checked);
                }
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences.Editor editor = giftQuery.context.getSharedPreferences("gift_filter_prefs", 0).edit();
                // Each column is saved as a boolean under show_ plus its key, e.g. show_price.
                for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>) newPrefs.columnVisibility).entrySet()) {
                    editor.putBoolean("show_" + entry.getKey(), entry.getValue());
                }
                StringBuilder orderStringBuilder = new StringBuilder();
                Iterator<String> it = newOrder.iterator();
                // Joins the keys with commas and no trailing comma: keys a, b, c give a,b,c, and
                // an empty order saves an empty string.
                if (it.hasNext()) {
                    while (true) {
                        orderStringBuilder.append(it.next());
                        if (!it.hasNext()) {
                            break;
                        }
                        orderStringBuilder.append(",");
                    }
                }
                editor.putString("column_order", orderStringBuilder.toString());
                // apply writes in the background; the in-memory preferences go to the adapter
                // next, so the UI does not wait for storage.
                editor.apply();
                gridAdapter.columnPrefs = newPrefs;
                View grid = gridAdapter.rootView;
                if (grid != null) {
                    // Headers are rebuilt only when the adapter has a root view that holds the
                    // header container; otherwise only the rows are refreshed.
                    LinearLayout headerContainer = (LinearLayout) grid.findViewById(ViewIds.header_container);
                    if (headerContainer != null) {
                        headerContainer.removeAllViews();
                        for (String str : (List<String>) gridAdapter.columnPrefs.columnOrder) {
                            // A column missing from the visibility map counts as hidden through
                            // the FALSE default.
                            if ((Boolean) ((Map) gridAdapter.columnPrefs.columnVisibility).getOrDefault(str, Boolean.FALSE)) {
                                headerContainer.addView(gridAdapter.createHeaderView(headerContainer.getContext(), str));
                            }
                        }
                    }
                }
                gridAdapter.notifyDataSetChanged();
                dialog2.dismiss();
                return;
            case 3:
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                EditText nameEditText = (EditText) this.firstExtra;
                String[] groupNameHolder = (String[]) this.secondExtra;
                LineControllerView groupItemView = (LineControllerView) this.thirdExtra;
                AppCompatDialog dialog3 = (BottomSheetDialog) this.callback;
                activityHolder.getClass();
                // The name is trimmed, so whitespace-only input counts as empty and gets the
                // prompt toast instead.
                String newNameral = nameEditText.getText().toString().trim();
                if (!newNameral.isEmpty()) {
                    // The same fixed suffix goes to the shared holder and to the item's shown
                    // content before the activity applies the name.
                    groupNameHolder[0] = newNameral.concat("置顶");
                    groupItemView.setContent(newNameral.concat("置顶"));
                    activityHolder.applyGroupName(groupItemView);
                    dialog3.dismiss();
                } else {
                    ToastUtil.toastShortMessage("请输入名称");
                }
                return;
            case 4:
                CardEditPresenter cardEditPresenter = (CardEditPresenter) this.target;
                String[] selectedGroupHolder = (String[]) this.firstExtra;
                Integer[] countHolder = (Integer[]) this.secondExtra;
                Integer[] daysHolder = (Integer[]) this.thirdExtra;
                Dialog addDialog = (Dialog) this.callback;
                cardEditPresenter.getClass();
                // A group must be chosen; a null or empty name falls through to the toast at the
                // end of this branch.
                String groupName = selectedGroupHolder[0];
                if (groupName != null && !groupName.isEmpty()) {
                    if (countHolder[0] == null) {
                        ToastUtil.toastShortMessage("请输入数量");
                        return;
                    }
                    long futureTimestamp;
                    if (daysHolder[0] == null || daysHolder[0] <= 0) {
                        // no positive day count: expiry far in the future
                        Calendar farFuture = Calendar.getInstance();
                        farFuture.set(2500, 0, 1, 0, 0, 0);
                        // Clears milliseconds as well, because the six-argument Calendar.set
                        // leaves the current milliseconds in place.
                        farFuture.set(Calendar.MILLISECOND, 0);
                        futureTimestamp = farFuture.getTimeInMillis();
                    } else {
                        Calendar cal = Calendar.getInstance();
                        // Field 6 is Calendar.DAY_OF_YEAR, so this adds the given days to now and
                        // rolls over months and years.
                        cal.add(6, daysHolder[0]);
                        futureTimestamp = cal.getTimeInMillis();
                    }
                    String dateStr;
                    // A null day count gets the fixed label; any other value, including zero or
                    // less, shows the expiry formatted as year-month-day.
                    if (daysHolder[0] == null) {
                        dateStr = "永久";
                    } else {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(futureTimestamp));
                    }
                    MemberCard newCard = new MemberCard(null, dateStr, futureTimestamp, countHolder[0], true);
                    MemberGroup targetGroup = null;
                    // Uses the first group whose name equals the chosen one; the card is appended
                    // and the list re-sorted, or else a new group is created that holds only this
                    // card.
                    for (MemberGroup group : (List<MemberGroup>) cardEditPresenter.cardGroups) {
                        if (group.name.equals(groupName)) {
                            targetGroup = group;
                            break;
                        }
                    }
                    if (targetGroup != null) {
                        List<MemberCard> cards = targetGroup.cards;
                        cards.add(newCard);
                        Collections.sort(cards, new SortComparator(8));
                    } else {
                        ArrayList<MemberCard> newList = new ArrayList<>();
                        newList.add(newCard);
                        cardEditPresenter.cardGroups.add(new MemberGroup(groupName, newList));
                    }
                    RecyclerView recyclerView = cardEditPresenter.recyclerView;
                    // The adapter may not be attached yet, so the change is announced only when
                    // one is present.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    cardEditPresenter.refreshState();
                    // The card is only added locally; the toast tells the user to press save to
                    // submit it.
                    ToastUtil.toastShortMessage("已添加，请点击保存按钮提交");
                    addDialog.dismiss();
                    return;
                }
                ToastUtil.toastShortMessage("请选择置顶卡");
                return;
            case 5:
                CardEditPresenter cardEditPresenter2 = (CardEditPresenter) this.target;
                EditText nameEditText2 = (EditText) this.firstExtra;
                String[] groupNameHolder2 = (String[]) this.secondExtra;
                LineControllerView groupItemView2 = (LineControllerView) this.thirdExtra;
                AppCompatDialog dialog4 = (BottomSheetDialog) this.callback;
                cardEditPresenter2.getClass();
                // Same flow as action 3, except that the presenter, not an activity, is told of
                // the new name.
                String name = nameEditText2.getText().toString().trim();
                if (!name.isEmpty()) {
                    groupNameHolder2[0] = name.concat("置顶");
                    groupItemView2.setContent(name.concat("置顶"));
                    cardEditPresenter2.onGroupNameChanged(groupItemView2);
                    dialog4.dismiss();
                } else {
                    ToastUtil.toastShortMessage("请输入名称");
                }
                return;
            default:
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                EditText editText = (EditText) this.firstExtra;
                MemberCard item2 = (MemberCard) this.secondExtra;
                RecyclerView.ViewHolder holder = (StepperCallback) this.thirdExtra;
                AppCompatDialog dialog5 = (BottomSheetDialog) this.callback;
                adapter.getClass();
                // Blank input is ignored without a message and leaves the dialog open.
                String input = editText.getText().toString().trim();
                if (!input.isEmpty()) {
                    try {
                        int count = Integer.parseInt(input);
                        // Accepts 0 to 999 inclusive: 999 is stored, while 1000 or -1 shows a
                        // toast.
                        if (count < 0 || count > 999) {
                            ToastUtil.toastShortMessage("请输入0-999之间的数字");
                            return;
                        } else {
                            item2.count = count;
                            // Redraws only this row, then lets the host presenter recompute its
                            // state.
                            adapter.notifyItemChanged(holder.getAdapterPosition());
                            ((CardEditPresenter) adapter.host).refreshState();
                            dialog5.dismiss();
                            return;
                        }
                    } catch (NumberFormatException e2) {
                        ToastUtil.toastShortMessage("请输入有效的数字");
                        return;
                    }
                }
                return;
        }
    }
}
