/*
 * Shows a heart-rate detail screen with a single day page, using ContentActivity's helpers for the
 * head, the pager and the chart. The page is built once, when the pager first lays it out, and
 * then reloads itself through showDay each time the calendar selector picks a new day. Each load
 * reads the day's readings from the view model once and uses that same list for both the line
 * chart and the overview row.
 */
package com.jalberio.wear.phone.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseFragment;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.databinding.FragmentHealthDetailHeadBinding;
import com.jalberio.wear.phone.databinding.FragmentHeartRateDataBinding;
import com.jalberio.wear.phone.databinding.ItemHeartRateAnalysisBinding;
import com.jalberio.wear.phone.ui.health.heartrate.HeartRateViewModel;
import com.jalberio.wear.phone.ui.health.heartrate.charts.HeartRateLineDataSet;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.ArrayList;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Locale;

/**
 * Heart-rate detail screen: today's range and a line through the readings.
 */
public class HeartRateFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHealthDetailHeadBinding binding = FragmentHealthDetailHeadBinding.inflate(inflater, container, false);
        ContentActivity.bindHead(this, binding.layoutHealthHead, R.string.heart_rate);
        // A count of 1 keeps the period tabs hidden, and the factory ignores its position, so the
        // only page is the day page.
        ContentActivity.bindPages(binding.layoutHealthHead, binding.vpHealthDetail, 1, period -> createDayPage());
        return binding.getRoot();
    }

    private View createDayPage() {
        FragmentHeartRateDataBinding page = FragmentHeartRateDataBinding.inflate(getLayoutInflater());
        // Scoped to this fragment, so the provider hands back the same view model for as long as
        // the fragment lives, even if the page is built again.
        HeartRateViewModel viewModel = new ViewModelProvider(this).get(HeartRateViewModel.class);
        // The page's bindings follow the fragment's view lifecycle rather than the fragment's own
        // lifecycle.
        page.setLifecycleOwner(getViewLifecycleOwner());
        page.setHeartRateViewModel(viewModel);
        page.layoutCalenderSelector.setOnDayChangedListener(day -> showDay(page, viewModel, day));
        // The first load shows the day holding the current time.
        showDay(page, viewModel, System.currentTimeMillis());
        return page.getRoot();
    }

    /**
     * Loads the day holding time into the page: its range, a new chart and the day's overview
     * (average, highest, lowest, and the lowest as the resting rate).
     */
    private void showDay(FragmentHeartRateDataBinding page, HeartRateViewModel viewModel, long time) {
        List<ParseEntity> readings = viewModel.load(time);

        // x is the minute of the day.
        List<Entry> values = new ArrayList<>();
        for (ParseEntity reading : readings) {
            // For example, a reading taken at 08:30 lands at x 510, which the axis formatter
            // labels "08:30".
            values.add(new Entry(RelativeTimeUtil.getRelativeTimeOfDay(reading.getStartTime(), 1), reading.getValue()));
        }
        HeartRateLineDataSet set = new HeartRateLineDataSet(values, "heart rate");
        set.setColor(ContextCompat.getColor(requireContext(), R.color.red));
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // Each load makes a new chart, and the old one is removed first, so the container only
        // ever holds the current day's chart.
        LineChart chart = new LineChart(requireContext(), null);
        page.flChartsParent.removeAllViews();
        ContentActivity.addChart(page.flChartsParent, chart,
                (value, axis) -> String.format(Locale.ENGLISH, "%02d:%02d", (int) value / 60, (int) value % 60));
        // The axis is fixed to the whole day, 0 to 1440 minutes, so a day with only a few readings
        // still spans midnight to midnight.
        chart.getXAxis().setAxisMinimum(0);
        chart.getXAxis().setAxisMaximum(24 * 60);
        chart.setData(new LineData(dataSets));
        chart.invalidate();

        // On an empty list the statistics give an average of 0, a max of Integer.MIN_VALUE and a
        // min of Integer.MAX_VALUE, which is why every field below checks for no readings first.
        // For readings 60, 72 and 90 they give an average of 74, a max of 90 and a min of 60.
        IntSummaryStatistics stats = readings.stream().mapToInt(ParseEntity::getValue).summaryStatistics();
        // The row factory runs when the list creates the row, using the readings and statistics
        // captured here.
        ContentActivity.showRows(page.rvHeartRateAnalysis, 1, row -> {
            ItemHeartRateAnalysisBinding overview = ItemHeartRateAnalysisBinding.inflate(getLayoutInflater());
            boolean none = readings.isEmpty();
            overview.todayOverviewAveValue.setText(none ? "--" : String.valueOf((int) stats.getAverage()));
            overview.todayOverviewMaxValue.setText(none ? "--" : String.valueOf(stats.getMax()));
            overview.todayOverviewMinValue.setText(none ? "--" : String.valueOf(stats.getMin()));
            overview.todayOverviewRestValue.setText(none ? "--" : String.valueOf(stats.getMin()));
            return overview.getRoot();
        });
    }
}
