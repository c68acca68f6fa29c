/*
 * Builds four period pages under one head. Each page is made by createPage with its period index
 * and gets its own BloodOxygenViewModel keyed by that index. showPeriod runs once for the current
 * time and again whenever the page's calendar selects a day. Each run reloads the view model,
 * replaces the chart and rebuilds the reading rows. Bars without a reading are left out of the
 * chart.
 */
package com.jalberio.wear.phone.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseFragment;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenBarCharData;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenBaseVo;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenDayVo;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenInfo;
import com.jalberio.wear.phone.databinding.FragmentBloodOxygenDataBinding;
import com.jalberio.wear.phone.databinding.FragmentHealthDetailHeadBinding;
import com.jalberio.wear.phone.databinding.ItemBloodOxygenAnalysisBinding;
import com.jalberio.wear.phone.ui.health.blood_oxygen.BloodOxygenViewModel;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;
import com.jalberio.wear.phone.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Blood oxygen detail screen with a page per day, week, month and year. A day shows a candle per
 * half hour rising from AXIS_MIN to its average; longer periods show a candle per day or month
 * from its lowest to its highest reading.
 */
public class BloodOxygenFragment extends BaseFragment {

    /**
     * Floor of the y axis, which runs from here to 100, and the bottom of every day candle.
     */
    static final float AXIS_MIN = 70f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHealthDetailHeadBinding binding = FragmentHealthDetailHeadBinding.inflate(inflater, container, false);
        ContentActivity.bindHead(this, binding.layoutHealthHead, R.string.blood_oxygen_saturation);
        ContentActivity.bindPages(binding.layoutHealthHead, binding.vpHealthDetail, 4, this::createPage);
        return binding.getRoot();
    }

    private View createPage(int period) {
        FragmentBloodOxygenDataBinding page = FragmentBloodOxygenDataBinding.inflate(getLayoutInflater());
        // The key keeps each page's view model apart in this fragment's store; asking again with
        // the same key returns the same instance.
        BloodOxygenViewModel viewModel = new ViewModelProvider(this).get("period" + period, BloodOxygenViewModel.class);
        // Tied to the view lifecycle so that bound data stops updating once the fragment's view is
        // destroyed.
        page.setLifecycleOwner(getViewLifecycleOwner());
        page.setBloodOxygenViewModel(viewModel);
        page.layoutCalenderSelector.setOnDayChangedListener(day -> showPeriod(page, viewModel, period, day));
        showPeriod(page, viewModel, period, System.currentTimeMillis());
        return page.getRoot();
    }

    /**
     * Loads the period holding time into the page: its value, a new chart and, for a day, its
     * readings.
     */
    private void showPeriod(FragmentBloodOxygenDataBinding page, BloodOxygenViewModel viewModel, int period, long time) {
        BloodOxygenBaseVo vo = viewModel.load(period, time);

        List<CandleEntry> values = new ArrayList<>();
        List<BloodOxygenBarCharData> bars = vo.getEntities();
        for (BloodOxygenBarCharData bar : bars) {
            // Bars whose maxValue is 0 or less are skipped. A day bar with maxValue 97 draws from
            // 70 to 97; a week bar with minValue 94 and maxValue 98 draws from 94 to 98.
            if (bar.maxValue > 0) {
                float low = vo instanceof BloodOxygenDayVo ? AXIS_MIN : bar.minValue;
                values.add(new CandleEntry(bar.index, bar.maxValue, low, bar.maxValue, low, null));
            }
        }
        int color = ContextCompat.getColor(requireContext(), R.color.red);
        CandleDataSet set = new CandleDataSet(values, "blood oxygen");
        // Candles open at the top and close at the bottom; a period with a single reading draws
        // as a line.
        set.setColor(color);
        set.setDrawValues(false);
        CandleStickChart chart = new CandleStickChart(requireContext(), null);
        // Day bars are numbered from 1, one per half hour. A value v gives hour (v - 1) / 2 and
        // minutes (v - 1) % 2 * 30, so 1 is 00:00, 2 is 00:30 and 27 is 13:00. Other periods are
        // labelled from the start of the period that holds time.
        IAxisValueFormatter formatter = period == RelativeTimeUtil.PERIOD_DAY
                ? (value, axis) -> String.format(Locale.ENGLISH, "%02d:%02d", ((int) value - 1) / 2, ((int) value - 1) % 2 * 30)
                : ContentActivity.periodFormatter(period, RelativeTimeUtil.getPeriodStart(time, period));
        // The old chart is removed first so that each day change leaves a single chart in the
        // frame.
        page.flChartsParent.removeAllViews();
        ContentActivity.addChart(page.flChartsParent, chart, formatter);
        chart.getAxisLeft().setAxisMinimum(AXIS_MIN);
        chart.getAxisLeft().setAxisMaximum(100);
        chart.setData(new CandleData(set));
        chart.invalidate();

        List<BloodOxygenInfo> readings = vo.data_list;
        // One row per reading, with its time as HH:mm and its value truncated to a whole percent:
        // 97.8 shows as 97%.
        ContentActivity.showRows(page.rvBloodOxygenDataAnalysis, readings.size(), i -> {
            ItemBloodOxygenAnalysisBinding row = ItemBloodOxygenAnalysisBinding.inflate(getLayoutInflater());
            row.tvTime.setText(TimeFormatUtil.format(readings.get(i).getLongValue(), "HH:mm"));
            row.tvValue.setText((int) readings.get(i).getFloatValue() + "%");
            return row.getRoot();
        });
    }
}
