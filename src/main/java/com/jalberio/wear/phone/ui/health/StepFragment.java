/*
 * Shows a step detail screen with a single day page, which reloads through showDay whenever the
 * calendar selector picks a day. Each load fetches the day's step records from the view model,
 * places each record's count at its half-hour slot on a bar chart, and labels the slots as clock
 * times.
 */
package com.jalberio.wear.phone.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseFragment;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.databinding.FragmentHealthDetailHeadBinding;
import com.jalberio.wear.phone.databinding.FragmentStepDataBinding;
import com.jalberio.wear.phone.ui.health.step.StepViewModel;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Step detail screen: today's step total and a bar per half hour.
 */
public class StepFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHealthDetailHeadBinding binding = FragmentHealthDetailHeadBinding.inflate(inflater, container, false);
        ContentActivity.bindHead(this, binding.layoutHealthHead, R.string.step);
        // One page only, so the period tabs stay hidden and the position is ignored.
        ContentActivity.bindPages(binding.layoutHealthHead, binding.vpHealthDetail, 1, period -> createDayPage());
        return binding.getRoot();
    }

    private View createDayPage() {
        FragmentStepDataBinding page = FragmentStepDataBinding.inflate(getLayoutInflater());
        // The provider returns the same fragment-scoped view model whenever the page is built
        // again.
        StepViewModel viewModel = new ViewModelProvider(this).get(StepViewModel.class);
        page.setLifecycleOwner(getViewLifecycleOwner());
        page.setStepViewModel(viewModel);
        page.layoutCalenderSelector.setOnDayChangedListener(day -> showDay(page, viewModel, day));
        // The first load shows the current day.
        showDay(page, viewModel, System.currentTimeMillis());
        return page.getRoot();
    }

    /**
     * Loads the day holding time into the page: its total and a new chart.
     */
    private void showDay(FragmentStepDataBinding page, StepViewModel viewModel, long time) {
        List<ParseEntity> records = viewModel.load(time);

        // x is the half-hour slot of the day, 0 to 47.
        List<BarEntry> values = new ArrayList<>();
        for (ParseEntity record : records) {
            // A second argument of 30 makes the x value a half-hour slot, where the heart-rate
            // screen passes 1 to get minutes.
            values.add(new BarEntry(RelativeTimeUtil.getRelativeTimeOfDay(record.getStartTime(), 30), record.getValue()));
        }
        BarDataSet set = new BarDataSet(values, "steps");
        set.setColor(ContextCompat.getColor(requireContext(), R.color.steps_title));
        set.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarChart chart = new BarChart(requireContext(), null);
        // Clears the previous day's chart before the new one is added.
        page.flChartsParent.removeAllViews();
        ContentActivity.addChart(page.flChartsParent, chart,
                (value, axis) -> String.format(Locale.ENGLISH, "%02d:%02d", (int) value / 2, (int) value % 2 * 30));
        // Unlike the heart-rate and pressure charts, the x range is not fixed here, so it follows
        // the slots that have data.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.setData(new BarData(dataSets));
        chart.invalidate();
    }
}
