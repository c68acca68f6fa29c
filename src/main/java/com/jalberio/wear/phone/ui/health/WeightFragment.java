/*
 * Builds the whole weight screen once, when the view is created. It inflates the head layout and a
 * separate data page, then loads today through WeightViewModel. The view model's load both fills
 * its LiveData, which the data page binding shows, and returns the value object that this method
 * reads directly. From that object it fills the BMI text, a one-row analysis list and an hourly
 * line chart, then attaches the data page under the head.
 */
package com.jalberio.wear.phone.ui.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.api.btsdk.store.SpApi;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseFragment;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.weight.WeightDayVo;
import com.jalberio.wear.phone.databinding.FragmentWeightBinding;
import com.jalberio.wear.phone.databinding.FragmentWeightDataBinding;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;
import com.jalberio.wear.phone.ui.health.weight.WeightViewModel;
import com.jalberio.wear.phone.ui.health.weight.adapter.AnalysisAdapter;
import com.jalberio.wear.phone.ui.health.weight.entity.AnalysisDayEntity;
import com.jalberio.wear.phone.ui.health.weight.entity.AnalysisMultipleBaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Weight detail screen: today's weight from the profile, its BMI, the weight row of the analysis
 * list and a chart of the day's weights. The data page sits under the head of fragment_weight.
 */
public class WeightFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here: the fragment returns this root and the system adds
        // it.
        FragmentWeightBinding binding = FragmentWeightBinding.inflate(inflater, container, false);
        ContentActivity.bindHead(this, binding.layoutHealthHead, R.string.weight);

        // Inflated with no parent, so its root has no layout params until it is added to the
        // ConstraintLayout root at the end.
        FragmentWeightDataBinding page = FragmentWeightDataBinding.inflate(inflater);
        WeightViewModel viewModel = new ViewModelProvider(this).get(WeightViewModel.class);
        // With a lifecycle owner set, the data page binding observes the view model's LiveData and
        // refreshes when load sets them.
        page.setLifecycleOwner(getViewLifecycleOwner());
        page.setWeightViewModel(viewModel);
        // load calls LiveData.setValue, which must run on the main thread, as onCreateView does.
        WeightDayVo vo = viewModel.load(System.currentTimeMillis());

        // BMI is the weight in kilograms over the square of the height in metres.
        float height = SpApi.getProfile().getHeight() / 100f;
        // Same one-decimal format as the view model, so the list row and the page text agree, e.g.
        // "62.5". The English locale keeps a dot as the decimal mark in every device language.
        String weight = String.format(Locale.ENGLISH, "%.1f", vo.weight);
        // For example, a height of 175 becomes 1.75 m, and 62.5 / 3.0625 = 20.408…, shown as
        // "20.4".
        page.tvBmi.setText(String.format(Locale.ENGLISH, "%.1f", vo.weight / (height * height)));
        AnalysisAdapter adapter = new AnalysisAdapter();
        List<AnalysisMultipleBaseEntity> rows = new ArrayList<>();
        // The list's only row is the day row (item type 1), with the weight icon and the weight
        // title.
        rows.add(new AnalysisDayEntity(R.drawable.ic_current_weight_set_up, getString(R.string.weight), weight));
        adapter.setList(rows);
        page.rvAnalysis.setLayoutManager(new LinearLayoutManager(requireContext()));
        page.rvAnalysis.setAdapter(adapter);

        // x is the hour of the day.
        List<Entry> values = new ArrayList<>();
        // A slot size of 60 minutes gives the hour, 0 to 23, so a sample at 08:45 lands at x 8.
        // The stored value is divided by ten, so 625 plots as 62.5.
        List<ParseEntity> weights = vo.getEntities();
        for (ParseEntity sample : weights) {
            values.add(new Entry(RelativeTimeUtil.getRelativeTimeOfDay(sample.getStartTime(), 60), sample.getValue() / 10f));
        }
        LineDataSet set = new LineDataSet(values, "weight");
        set.setColor(ContextCompat.getColor(requireContext(), R.color.red));
        set.setCircleColor(ContextCompat.getColor(requireContext(), R.color.red));
        // Point labels are off, but each sample keeps its red circle.
        set.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        // The chart is built in code without attributes. addChart gets a formatter that prints
        // each axis value as a whole hour, so 8 shows as "08:00".
        LineChart chart = new LineChart(requireContext(), null);
        ContentActivity.addChart(page.flChartsParent, chart, (value, axis) -> String.format(Locale.ENGLISH, "%02d:00", (int) value));
        // Fixing the axis to 0–24 keeps the full day visible even with one sample, with "24:00" at
        // the right edge.
        chart.getXAxis().setAxisMinimum(0);
        chart.getXAxis().setAxisMaximum(24);
        chart.setData(new LineData(dataSets));
        // Redraws the chart now that its data is set.
        chart.invalidate();

        // fragment_weight holds only the head, so the data page fills the space under it.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        params.topToBottom = R.id.layout_health_head;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.getRoot().addView(page.getRoot(), params);
        return binding.getRoot();
    }
}
