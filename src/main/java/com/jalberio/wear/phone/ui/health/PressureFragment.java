package com.jalberio.wear.phone.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        ContentActivity.bindPages(binding.layoutHealthHead, binding.vpHealthDetail, 1, period -> createDayPage());
        return binding.getRoot();
    }

    private View createDayPage() {
        FragmentPressureDataBinding page = FragmentPressureDataBinding.inflate(getLayoutInflater());
        PressureViewModel viewModel = new ViewModelProvider(this).get(PressureViewModel.class);
        page.setLifecycleOwner(getViewLifecycleOwner());
        page.setPressureViewModel(viewModel);
        page.layoutCalenderSelector.setOnDayChangedListener(day -> showDay(page, viewModel, day));
        showDay(page, viewModel, System.currentTimeMillis());
        return page.getRoot();
    }

    /**
     * Loads the day holding time into the page: its range, level and a new chart.
     */
    private void showDay(FragmentPressureDataBinding page, PressureViewModel viewModel, long time) {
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
        data.setBarWidth(20f);
        CustomBarChart chart = new CustomBarChart(requireContext());
        page.flChartsParent.removeAllViews();
        ContentActivity.addChart(page.flChartsParent, chart,
                (value, axis) -> String.format(Locale.ENGLISH, "%02d:%02d", (int) value / 60, (int) value % 60));
        chart.getXAxis().setAxisMinimum(-10.5f);
        chart.getXAxis().setAxisMaximum(1445.5f);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMaximum(100);
        chart.setData(data);
        chart.invalidate();
    }
}
