package com.jalberio.wear.phone.ui.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.databinding.LayoutHealthDetailHeadBinding;
import com.jalberio.wear.phone.ui.health.sleep.charts.formatter.MonthValueFormatter;
import com.jalberio.wear.phone.ui.health.sleep.charts.formatter.YearValueFormatter;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;
import com.jalberio.wear.phone.util.TimeFormatUtil;

import java.util.function.IntFunction;

/**
 * Hosts one health detail fragment, named by its class in the intent, in fly_container. The
 * fragments use the helpers here for their head, their period pages and their charts.
 */
public class ContentActivity extends AppCompatActivity {

    static final String EXTRA_FRAGMENT = "fragment";

    /**
     * Tab titles of the period pages, in RelativeTimeUtil period order.
     */
    private static final int[] PERIOD_TITLES = {R.string.calendar_type_day, R.string.calendar_type_week,
            R.string.calendar_type_month, R.string.calendar_type_year};

    /**
     * The context must be an Activity; the result comes back with request code 0.
     */
    public static void startContentActivityForResult(Context context, String fragmentName) {
        Intent intent = new Intent(context, ContentActivity.class).putExtra(EXTRA_FRAGMENT, fragmentName);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            getSupportFragmentManager().beginTransaction().replace(R.id.fly_container, fragment).commit();
        }
    }

    /**
     * The back button closes the screen and the title is shown. The tabs stay hidden until
     * bindPages gives them more than one page.
     */
    static void bindHead(Fragment fragment, LayoutHealthDetailHeadBinding head, int title) {
        head.ibtBack.setOnClickListener(v -> fragment.requireActivity().finish());
        head.tvTitle.setText(title);
        head.tabCalendar.setVisibility(View.GONE);
    }

    /**
     * Fills the pager with count period pages, from day on, each made by the factory the first
     * time it is shown, and ties the head's tabs to them.
     */
    static void bindPages(LayoutHealthDetailHeadBinding head, ViewPager2 pager, int count, IntFunction<View> pageFactory) {
        pager.setAdapter(rows(count, position -> {
            View page = pageFactory.apply(position);
            // ViewPager2 requires every page to fill it.
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }));
        new TabLayoutMediator(head.tabCalendar, pager, (tab, position) -> tab.setText(PERIOD_TITLES[position])).attach();
        head.tabCalendar.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills an analysis list with count rows, row i made by the factory.
     */
    static void showRows(RecyclerView list, int count, IntFunction<View> rowFactory) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(rows(count, rowFactory));
    }

    /** An adapter of count fixed rows, row i made once by the factory. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(int count, IntFunction<View> rowFactory) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return count;
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(rowFactory.apply(viewType)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }
        };
    }

    /**
     * Plain look shared by the detail charts: no description, legend, right axis or zoom, and the x
     * axis at the bottom labelled by the formatter. The chart fills the parent.
     */
    static void addChart(ViewGroup parent, BarLineChartBase<?> chart, IAxisValueFormatter xFormatter) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xFormatter);
        parent.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Labels of the 1-based bar positions of a week (the day's date), a month (the day of the
     * month) or a year (the month), for the period starting at start.
     */
    static IAxisValueFormatter periodFormatter(int period, long start) {
        if (period == RelativeTimeUtil.PERIOD_WEEK) {
            return (value, axis) -> TimeFormatUtil.format(start + ((long) value - 1) * 24 * 3600 * 1000, "MM/dd");
        }
        return period == RelativeTimeUtil.PERIOD_MONTH ? new MonthValueFormatter() : new YearValueFormatter();
    }
}
