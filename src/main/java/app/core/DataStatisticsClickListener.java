/*
 * Click handler for the statistics screen; its action code, fixed at construction, picks one
 * behavior. It can close the screen, switch among three pages, export the current page, open the
 * date picker, open a viewing-scope sheet or apply a quick date range. Every branch reads or
 * drives state held on the activity, such as pageIndex, exportVisible and each page's loader, so
 * one activity can back many listeners.
 */
package app.core;

import android.app.ProgressDialog;
import android.view.View;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.BottomSelectSheet;

import java.util.ArrayList;

public final class DataStatisticsClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 to 3 select pages 0 to 2, 4 exports, 5 opens the date picker and 6 opens the
     * scope sheet. 7 to 12 apply quick ranges 0 to 5, and any other value applies range 6.
     */
    public final int action;
    public final DataStatisticsActivity activity;

    @Override
    public final void onClick(View view) {
        boolean z;
        int i = this.action;
        DataStatisticsActivity activity = this.activity;
        switch (i) {
            case 0:
                activity.finish();
                return;
            case 1:
                // A click on the page already showing leaves the pager untouched.
                if (activity.pageIndex != 0) {
                    activity.statsViewPager.setCurrentItem(0, true);
                    return;
                }
                return;
            case 2:
                if (activity.pageIndex != 1) {
                    activity.statsViewPager.setCurrentItem(1, true);
                    return;
                }
                return;
            case 3:
                if (activity.pageIndex != 2) {
                    activity.statsViewPager.setCurrentItem(2, true);
                    return;
                }
                return;
            case 4:
                // When exportVisible is false, a toast is shown and nothing else happens.
                if (!activity.exportVisible) {
                    ToastUtil.toastShortMessage("\u4ec5\u7ba1\u7406\u5458\u53ef\u5bfc\u51fa");
                    return;
                }
                // z becomes true only if the current page has rows. Page 0 checks the mic stats
                // loader's adapter items, page 1 the gift report response items and page 2 the
                // idle list adapter items. A null loader, holder or list, an empty list or any
                // other page index gives false.
                int page2 = activity.pageIndex;
                if (page2 != 0) {
                    if (page2 != 1) {
                        if (page2 == 2) {
                            HttpRequest idleListLoader = activity.idleListLoader;
                            if (idleListLoader != null) {
                                IdleListAdapter adapter = (IdleListAdapter) idleListLoader.listAdapter;
                                ArrayList items;
                                z = adapter != null && (items = adapter.items) != null && !items.isEmpty();
                            } else {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                    } else {
                        GiftReportQuery giftReportLoader = activity.giftReportLoader;
                        if (giftReportLoader != null) {
                            GiftReportResponse resp2 = giftReportLoader.response;
                            ArrayList items2;
                            z = resp2 != null && (items2 = resp2.items) != null && !items2.isEmpty();
                        } else {
                            z = false;
                        }
                    }
                } else {
                    GroupMicStatsHelper micStatsLoader = activity.micStatsLoader;
                    if (micStatsLoader != null) {
                        MicStatsAdapter adapter2 = micStatsLoader.statsData;
                        ArrayList items3;
                        z = adapter2 != null && (items3 = adapter2.items) != null && !items3.isEmpty();
                    } else {
                        z = false;
                    }
                }
                // With data, a non-cancelable progress dialog is shown and DispatchRunnable2 with
                // action 9 runs on a new thread, receiving the dialog. Without data, only a toast
                // is shown.
                if (z) {
                    ProgressDialog dialog2 = new ProgressDialog(activity);
                    dialog2.setMessage("正在生成Excel文件...");
                    dialog2.setCancelable(false);
                    dialog2.show();
                    new Thread(new DispatchRunnable2(activity, 9, dialog2)).start();
                    return;
                }
                ToastUtil.toastShortMessage("当前没有数据可导出");
                return;
            case 5:
                activity.showDateTimePicker();
                return;
            case 6:
                // The sheet always has one option; two more are added only when exportVisible is
                // true. The choice is handled by DispatchAdapter with action 22.
                BottomSelectSheet bottomSelectSheet = new BottomSelectSheet(activity);
                ArrayList arrayList = kotlin.collections.CollectionsKt.arrayListOf("只看我的");
                if (activity.exportVisible) {
                    arrayList.add("指定成员");
                    arrayList.add("看所有人");
                }
                bottomSelectSheet.setSelectList(arrayList);
                bottomSelectSheet.setOnClickListener(new DispatchAdapter(activity, 22));
                bottomSelectSheet.show();
                return;
            case 7:
                activity.selectQuickRange(0);
                return;
            case 8:
                activity.selectQuickRange(1);
                return;
            case 9:
                activity.selectQuickRange(2);
                return;
            case 10:
                activity.selectQuickRange(3);
                return;
            case 11:
                activity.selectQuickRange(4);
                return;
            case 12:
                activity.selectQuickRange(5);
                return;
            default:
                activity.selectQuickRange(6);
                return;
        }
    }

    /**
     * The action should be one of the codes onClick switches on; unknown codes fall to quick range
     * 6.
     */
    public DataStatisticsClickListener(DataStatisticsActivity dataStatisticsActivity, int i) {
        this.action = i;
        this.activity = dataStatisticsActivity;
    }
}
