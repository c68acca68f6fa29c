/*
 * Shows a pressure detail screen with a single day page, which reloads through showDay whenever
 * the calendar selector picks a day. Each load fetches the day's half-hour bars from the view
 * model once. It then draws them on a fixed 0-100 bar chart and, from the same bars, counts how
 * many fall into each of four levels to fill the analysis row. The status and range texts are
 * taken from the view model's LiveData at the moment the row is built.
 */
package com.jalberio.wear.phone.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseFragment;
import com.jalberio.wear.phone.data.vo.pressure.PressureBaseVo;
import com.jalberio.wear.phone.databinding.FragmentHealthDetailHeadBinding;
import com.jalberio.wear.phone.databinding.FragmentPressureDataBinding;
import com.jalberio.wear.phone.databinding.ItemPressureAnalysisBinding;
import com.jalberio.wear.phone.ui.health.pressure.PressureViewModel;
import com.jalberio.wear.phone.ui.health.pressure.charts.CustomBarChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pressure detail screen: today's range and level, and a bar per half hour on a 0-100 scale.
 */
public class PressureFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHealthDetailHeadBinding binding = FragmentHealthDetailHeadBinding.inflate(inflater, container, false);
        ContentActivity.bindHead(this, binding.layoutHealthHead, R.string.pressure);
        // One page only, so the tabs stay hidden; the position passed in is ignored.
        ContentActivity.bindPages(binding.layoutHealthHead, binding.vpHealthDetail, 1, period -> createDayPage());
        return binding.getRoot();
    }

    private View createDayPage() {
        FragmentPressureDataBinding page = FragmentPressureDataBinding.inflate(getLayoutInflater());
        // The provider returns the view model this fragment already holds, so rebuilding the page
        // reuses it.
        PressureViewModel viewModel = new ViewModelProvider(this).get(PressureViewModel.class);
        page.setLifecycleOwner(getViewLifecycleOwner());
        page.setPressureViewModel(viewModel);
        page.layoutCalenderSelector.setOnDayChangedListener(day -> showDay(page, viewModel, day));
        showDay(page, viewModel, System.currentTimeMillis());
        return page.getRoot();
    }

    /**
     * Loads the day holding time into the page: its range, level, a new chart and its analysis
     * (the average, the range and the share of the measured half hours at each level).
     */
    private void showDay(FragmentPressureDataBinding page, PressureViewModel viewModel, long time) {
        // The same list feeds both the chart and the level counts below.
        List<PressureBaseVo.PressureChartData> bars = viewModel.load(requireContext(), time);

        // x is the minute of the day the half hour starts at, as on the pressure card.
        List<BarEntry> values = new ArrayList<>();
        for (PressureBaseVo.PressureChartData bar : bars) {
            values.add(new BarEntry(bar.index, bar.value));
        }
        BarDataSet set = new BarDataSet(values, "pressure day");
        set.setColor(ContextCompat.getColor(requireContext(), R.color.blue_558CFF));
        set.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        // The width is in x units, here minutes, so a bar is 20 minutes wide and leaves a
        // 10-minute gap to the next half-hour bar.
        data.setBarWidth(20f);
        CustomBarChart chart = new CustomBarChart(requireContext());
        page.flChartsParent.removeAllViews();
        ContentActivity.addChart(page.flChartsParent, chart,
                (value, axis) -> String.format(Locale.ENGLISH, "%02d:%02d", (int) value / 60, (int) value % 60));
        // The x range is padded past 0 so that a bar centred at minute 0, which spans -10 to 10,
        // is drawn in full.
        chart.getXAxis().setAxisMinimum(-10.5f);
        chart.getXAxis().setAxisMaximum(1445.5f);
        // The y axis is pinned to 0-100 so that days can be compared on the same scale.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMaximum(100);
        chart.setData(data);
        chart.invalidate();

        // levels counts the bars that are under 30, 30 to 59, 60 to 79, and 80 or more. Bars of 0
        // or less count as unmeasured and are left out of the levels, the sum and the average.
        int[] levels = new int[4];
        int sum = 0;
        for (PressureBaseVo.PressureChartData bar : bars) {
            if (bar.value > 0) {
                // For example, bars of 25, 45, 0 and 85 give levels [1, 1, 0, 1], a measured count
                // of 3 and a sum of 155.
                levels[bar.value < 30 ? 0 : bar.value < 60 ? 1 : bar.value < 80 ? 2 : 3]++;
                sum += bar.value;
            }
        }
        int measured = levels[0] + levels[1] + levels[2] + levels[3];
        // Integer division truncates the average, so 155 / 3 gives 51. With no measured bars the
        // average shows "--".
        String average = measured == 0 ? "--" : String.valueOf(sum / measured);
        ContentActivity.showRows(page.rvPressureAnalysis, 1, row -> {
            ItemPressureAnalysisBinding analysis = ItemPressureAnalysisBinding.inflate(getLayoutInflater());
            analysis.tvPressureAvgValue.setText(average);
            // These two values are read once, when the row is made, and are not observed
            // afterwards.
            analysis.tvPressureAvgStatu.setText(viewModel.timeIntervalPressureStatusLiveData.getValue());
            analysis.tvPressureRangeValue.setText(viewModel.timeIntervalPressureValueLiveData.getValue());
            TextView[] shares = {analysis.tvPressureColorTagRelaxValue, analysis.tvPressureColorTagNormalValue,
                    analysis.tvPressureColorTagMediumValue, analysis.tvPressureColorTagHighValue};
            for (int level = 0; level < 4; level++) {
                // The shares are truncated, so they can add up to less than 100: three single bars
                // give 33% each, for a total of 99%.
                shares[level].setText(measured == 0 ? "--" : levels[level] * 100 / measured + "%");
            }
            return analysis.getRoot();
        });
    }
}
