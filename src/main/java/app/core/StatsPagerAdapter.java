/*
 * Adapter with two modes set by the constructor: mode 0 pages through the sheets of a DataModel,
 * giving each page its own row list adapter, and mode 1 shows exactly three statistics pages (mic,
 * gift and idle) owned by a DataStatisticsActivity. In mode 1 the position doubles as the view
 * type, so each page inflates its own layout. The first bind of each holder wires that page's list
 * to the matching loader on the activity and starts its request, and a loader that is null on the
 * activity leaves its page unwired.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;

import java.util.ArrayList;

public final class StatsPagerAdapter extends RecyclerView.Adapter {
    /**
     * 0 for sheet pages and 1 for the statistics pages; it also decides how owner is cast.
     */
    public int mode;
    public final Object owner;

    /**
     * In mode 1 each of the three positions gets a distinct view type equal to its index, so a
     * holder built for one page is never reused for another.
     */
    @Override
    public final int getItemViewType(int i) {
        switch (this.mode) {
            case 0:
            default:
                return super.getItemViewType(i);
            case 1:
                return i;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((DataModel) this.owner).sheets.size();
            default:
                return 3;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                return new RowsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_excel_sheet_page, viewGroup, false));
            default:
                View view;
                if (i != 0) {
                    if (i == 1) {
                        view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.stats_gift_page, viewGroup, false);
                    } else if (i != 2) {
                        view = new View(viewGroup.getContext());
                    } else {
                        view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.stats_idle_page, viewGroup, false);
                    }
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.stats_mic_page, viewGroup, false);
                }
                return new StatsPageViewHolder(this, view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.mode) {
            case 0:
                RowsViewHolder rowsViewHolder = (RowsViewHolder) viewHolder;
                CsvColumnTypeDetector sheet = (CsvColumnTypeDetector) ((DataModel) this.owner).sheets.get(i);
                rowsViewHolder.getClass();
                // Each bind installs a new RecordListAdapter over the sheet's rows, so a recycled
                // page shows the sheet now at its position.
                rowsViewHolder.rowsRecyclerView.setAdapter(new RecordListAdapter(sheet.rows, sheet));
                return;
            default:
                StatsPageViewHolder holder = (StatsPageViewHolder) viewHolder;
                // The bound flag makes the wiring run once per holder, so rebinding the same page
                // does not rebuild adapters or send requests again.
                if (!holder.bound) {
                    holder.bound = true;
                    RecyclerView recyclerView = (RecyclerView) holder.itemView.findViewById(ViewIds.stats_list);
                    // A page whose layout lacks the stats list is left as inflated.
                    if (recyclerView != null) {
                        StatsPagerAdapter statsPagerAdapter = holder.adapter;
                        if (i == 0) {
                            GroupMicStatsHelper micStats = ((DataStatisticsActivity) statsPagerAdapter.owner).micStatsLoader;
                            if (micStats != null) {
                                View view = holder.itemView;
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                View findViewById = view.findViewById(ViewIds.end_indicator);
                                TextView textView = (TextView) view.findViewById(ViewIds.empty_view);
                                View findViewById2 = view.findViewById(ViewIds.card_view);
                                MicStatsAdapter micStatsAdapter = new MicStatsAdapter(new ArrayList(), findViewById, textView, findViewById2);
                                // The adapter is stored on the helper before the headers are
                                // bound, and each header gets sort key 0, 1 or 2 for the total,
                                // mic claim and host columns.
                                micStats.statsData = micStatsAdapter;
                                recyclerView.setAdapter(micStatsAdapter);
                                micStats.bindClickListener(view, ViewIds.header_total, ViewIds.sort_total, 0, micStats.statsData);
                                micStats.bindClickListener(view, ViewIds.header_mic_claim, ViewIds.sort_mic_claim, 1, micStats.statsData);
                                micStats.bindClickListener(view, ViewIds.header_host, ViewIds.sort_host, 2, micStats.statsData);
                                micStats.statsData.callback = new DispatchAdapter(micStats, 24);
                                micStats.requestMicStats(micStats.statsData);
                            }
                        } else if (i == 1) {
                            GiftReportQuery giftReport = ((DataStatisticsActivity) statsPagerAdapter.owner).giftReportLoader;
                            if (giftReport != null) {
                                View view2 = holder.itemView;
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                View findViewById3 = view2.findViewById(ViewIds.end_indicator);
                                TextView textView2 = (TextView) view2.findViewById(ViewIds.empty_view);
                                view2.findViewById(ViewIds.data_gradient);
                                // The response adapter starts with two empty lists, which
                                // fetchGiftReport then fills.
                                giftReport.response = new GiftReportResponse(new ArrayList(), new ArrayList(), findViewById3, textView2, view2.findViewById(ViewIds.card_view));
                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view2.findViewById(ViewIds.header_scroll_view);
                                if (horizontalScrollView != null) {
                                    giftReport.response.headerScrollView = horizontalScrollView;
                                    // The header scroll view passes its scroll changes to a
                                    // listener built around the list, so header and rows can be
                                    // scrolled together.
                                    horizontalScrollView.setOnScrollChangeListener(new HeaderScrollSyncListener(recyclerView));
                                }
                                recyclerView.setAdapter(giftReport.response);
                                View findViewById4 = view2.findViewById(ViewIds.filter_button);
                                if (findViewById4 != null) {
                                    findViewById4.setOnClickListener(new ClickHandler(giftReport, 25, view2));
                                }
                                giftReport.response.detailHook = new DispatchAdapter(giftReport, 23);
                                giftReport.fetchGiftReport(giftReport.response);
                            }
                        } else if (i == 2) {
                            HttpRequest idle = ((DataStatisticsActivity) statsPagerAdapter.owner).idleListLoader;
                            if (idle != null) {
                                View view3 = holder.itemView;
                                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                View findViewById5 = view3.findViewById(ViewIds.end_indicator);
                                TextView textView3 = (TextView) view3.findViewById(ViewIds.empty_view);
                                View findViewById6 = view3.findViewById(ViewIds.card_view);
                                // The idle adapter is kept on the loader as a plain field and cast
                                // back each time it is used.
                                idle.listAdapter = new IdleListAdapter(new ArrayList(), findViewById5, textView3, findViewById6);
                                recyclerView.setAdapter((IdleListAdapter) idle.listAdapter);
                                View findViewById7 = view3.findViewById(ViewIds.header_idle_days);
                                ImageView imageView = (ImageView) view3.findViewById(ViewIds.sort_idle_days);
                                // The sort click is wired only if both the header and its sort
                                // icon exist in the layout.
                                if (!(findViewById7 == null || imageView == null)) {
                                    findViewById7.setOnClickListener(new ClickHandler(idle, 28, imageView));
                                }
                                idle.requestIdleList((IdleListAdapter) idle.listAdapter);
                            }
                        }
                    }
                }
                return;
        }
    }

    public StatsPagerAdapter(DataModel dataModel) {
        this.mode = 0;
        this.owner = dataModel;
    }

    public StatsPagerAdapter(DataStatisticsActivity activity) {
        this.mode = 1;
        this.owner = activity;
    }

    /**
     * The int is ignored; this delegates to the single-argument constructor.
     */
    public StatsPagerAdapter(DataStatisticsActivity activity, int i) {
        this(activity);
    }
}
