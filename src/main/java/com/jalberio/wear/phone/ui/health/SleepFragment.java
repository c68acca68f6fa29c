/*
 * Shows a sleep detail screen whose pager holds four pages, one per period, each fixed to its
 * period when it is built. Picking a day reloads the period that holds it. The load picks the
 * value object for the period, loads it between the period's start and end, and then fills the
 * date, the totals, the stage breakdown, the statistics rows and the nap rows from it. The page's
 * chart is then rebuilt, as a stepped line for a day or as stacked bars for the longer periods.
 */
package com.jalberio.wear.phone.ui.health;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseFragment;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.sleep.Nap;
import com.jalberio.wear.phone.data.vo.sleep.SleepBarCharData;
import com.jalberio.wear.phone.data.vo.sleep.SleepBaseVo;
import com.jalberio.wear.phone.data.vo.sleep.SleepDayVo;
import com.jalberio.wear.phone.data.vo.sleep.SleepMonthVo;
import com.jalberio.wear.phone.data.vo.sleep.SleepWeekVo;
import com.jalberio.wear.phone.data.vo.sleep.SleepYearVo;
import com.jalberio.wear.phone.databinding.FragmentSleepBinding;
import com.jalberio.wear.phone.databinding.FragmentSleepDataBinding;
import com.jalberio.wear.phone.databinding.ItemSleepAnalysisBinding;
import com.jalberio.wear.phone.databinding.ItemSleepNapBinding;
import com.jalberio.wear.phone.databinding.ItemSleepStataisticDataScoreBinding;
import com.jalberio.wear.phone.databinding.ItemSleepStataisticDataTimeBinding;
import com.jalberio.wear.phone.ui.health.sleep.charts.formatter.DayValueFormatter;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;
import com.jalberio.wear.phone.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep detail screen with a page per day, week, month and year: the total sleep, the time and
 * share of each stage, and a chart. A day charts its stages over time (0 deep, 1 light, 2 REM,
 * 3 awake, drawn one level higher each); longer periods stack the stage hours of each day or month.
 */
public class SleepFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSleepBinding binding = FragmentSleepBinding.inflate(inflater, container, false);
        ContentActivity.bindHead(this, binding.layoutHealthHead, R.string.sleep);
        // The pager position is passed as the period, so positions 0 to 3 line up with the
        // RelativeTimeUtil period constants in the same order as the tab titles.
        ContentActivity.bindPages(binding.layoutHealthHead, binding.vp2Sleep, 4, this::createPage);
        return binding.getRoot();
    }

    private View createPage(int period) {
        FragmentSleepDataBinding page = FragmentSleepDataBinding.inflate(getLayoutInflater());
        page.setLifecycleOwner(getViewLifecycleOwner());
        // The period stays fixed for this page; a new day only moves which period of that kind is
        // shown.
        page.layoutCalenderSelector.setOnDayChangedListener(day -> showPeriod(page, period, day));
        showPeriod(page, period, System.currentTimeMillis());
        return page.getRoot();
    }

    /**
     * Loads the period holding time into the page: its totals, stages and a new chart.
     */
    private void showPeriod(FragmentSleepDataBinding page, int period, long time) {
        // The end is worked out from the period's start, so the range always covers the whole
        // period that holds the chosen time.
        long from = RelativeTimeUtil.getPeriodStart(time, period);
        SleepBaseVo vo;
        switch (period) {
            case RelativeTimeUtil.PERIOD_WEEK:
                vo = new SleepWeekVo();
                break;
            case RelativeTimeUtil.PERIOD_MONTH:
                vo = new SleepMonthVo();
                break;
            case RelativeTimeUtil.PERIOD_YEAR:
                vo = new SleepYearVo();
                break;
            // The day constant and any other value fall through to a day object.
            default:
                vo = new SleepDayVo();
                break;
        }
        // Every field read below comes from this load.
        vo.load(from, RelativeTimeUtil.getPeriodEnd(from, period));

        page.tvDate.setText(RelativeTimeUtil.getPeriodLabel(from, period));
        // allSleepTime is in milliseconds: 27,000,000 ms shows as 7 hours and 30 minutes, since
        // 27,000,000 / 60,000 is 450 and 450 % 60 is 30.
        page.tvSleepTimeHour.setText(String.valueOf(vo.allSleepTime / 3600000));
        page.tvSleepTimeMin.setText(String.valueOf(vo.allSleepTime / 60000 % 60));
        showStages(page.layoutSleepPieAnalysis, vo);
        // Exactly two statistics rows: row 0 is the grade and row 1 is the total sleep time.
        ContentActivity.showRows(page.rvSleepStatistics, 2, row -> row == 0 ? scoreRow(vo) : timeRow(vo));
        List<Nap> naps = vo.napList;
        // One row per nap; an empty nap list leaves the list empty.
        ContentActivity.showRows(page.rvSleepDataNap, naps.size(), i -> napRow(naps.get(i)));
        // The old chart is removed first, so switching periods or days never stacks charts on top
        // of each other.
        page.flChartsParent.removeAllViews();
        if (period == RelativeTimeUtil.PERIOD_DAY) {
            addDayChart(page, vo);
        } else {
            addPeriodChart(page, vo, period, from);
        }
    }

    /**
     * Time and share of each stage; the REM row is the fall-asleep row of the layout.
     */
    private void showStages(ItemSleepAnalysisBinding analysis, SleepBaseVo vo) {
        Context context = requireContext();
        // The shares are taken of the sum of the four stages, awake included, not of allSleepTime.
        long total = vo.deepSleepTime + vo.lightSleepTime + vo.remSleepTime + vo.awakeTime;
        analysis.timeDeepSleep.setText(TimeFormatUtil.getFormatTime(vo.deepSleepTime, context));
        analysis.timeLightSleep.setText(TimeFormatUtil.getFormatTime(vo.lightSleepTime, context));
        analysis.timeFallAsleep.setText(TimeFormatUtil.getFormatTime(vo.remSleepTime, context));
        analysis.timeAwake.setText(TimeFormatUtil.getFormatTime(vo.awakeTime, context));
        // For example, 5,400,000 ms of deep sleep out of a 28,800,000 ms total gives 18%, since
        // the long division truncates 18.75.
        analysis.percentDeepSleep.setText(percent(vo.deepSleepTime, total));
        analysis.percentLightSleep.setText(percent(vo.lightSleepTime, total));
        analysis.percentFallAsleep.setText(percent(vo.remSleepTime, total));
        analysis.percentAwake.setText(percent(vo.awakeTime, total));
        // A grade of 0 means there is no grade and shows as "--".
        analysis.sleepQualityValue.setText(vo.analysis.analysisSleepGrade == 0 ? "--" : String.valueOf(vo.analysis.analysisSleepGrade));
    }

    /**
     * The sleep grade: good from 80, fair from 60, else poor.
     */
    private View scoreRow(SleepBaseVo vo) {
        ItemSleepStataisticDataScoreBinding row = ItemSleepStataisticDataScoreBinding.inflate(getLayoutInflater());
        int grade = vo.analysis.analysisSleepGrade;
        row.tvSleepStatus.setText(R.string.sleep_score);
        row.tvSleepScore.setText(grade == 0 ? "--" : String.valueOf(grade));
        // For example, a grade of 80 reads good, 75 reads fair and 59 reads poor; a grade of 0
        // leaves the result empty.
        row.tvSleepResult.setText(grade == 0 ? "" : getString(grade >= 80 ? R.string.sleep_score_good
                : grade >= 60 ? R.string.sleep_score_normal : R.string.sleep_score_poor));
        return row.getRoot();
    }

    /**
     * The total sleep: too little under 6 hours, too much over 10.
     */
    private View timeRow(SleepBaseVo vo) {
        ItemSleepStataisticDataTimeBinding row = ItemSleepStataisticDataTimeBinding.inflate(getLayoutInflater());
        long hours = vo.allSleepTime / 3600000;
        row.tvSleepStatus.setText(R.string.sleep_total);
        row.tvSleepTimeHour.setText(String.valueOf(hours));
        row.tvSleepTimeMin.setText(String.valueOf(vo.allSleepTime / 60000 % 60));
        // hours is truncated, so 5 h 59 min counts as 5 hours and reads too little. The upper
        // check compares exact milliseconds, so exactly 10 hours reads normal and 10 h 01 min
        // reads too much. With no sleep at all the result stays empty.
        row.tvSleepResult.setText(vo.allSleepTime == 0 ? "" : getString(hours < 6 ? R.string.sleep_state_too_little
                : vo.allSleepTime > 10 * 3600000 ? R.string.sleep_state_too_many : R.string.sleep_state_normal));
        return row.getRoot();
    }

    private View napRow(Nap nap) {
        ItemSleepNapBinding row = ItemSleepNapBinding.inflate(getLayoutInflater());
        row.tvNapType.setText(R.string.sleep_nap);
        row.tvNapDuration.setText(TimeFormatUtil.getFormatTime(nap.duration, requireContext()));
        return row.getRoot();
    }

    private static String percent(long part, long total) {
        // A total of 0 shows "--" and avoids dividing by zero. Multiplying before dividing keeps
        // the whole-number percent.
        return total == 0 ? "--" : part * 100 / total + "%";
    }

    /**
     * The colour index matches the stage value, 0 to 3, and serves as the segment order of the
     * stacked bars.
     */
    private int[] stageColors() {
        Context context = requireContext();
        return new int[]{ContextCompat.getColor(context, R.color.deep_sleep), ContextCompat.getColor(context, R.color.light_sleep),
                ContextCompat.getColor(context, R.color.purple_9A64FF), ContextCompat.getColor(context, R.color.yellow_F2C45A)};
    }

    /**
     * x is minutes from the first span's start; a last point at the last span's end closes the line.
     */
    private void addDayChart(FragmentSleepDataBinding page, SleepBaseVo vo) {
        List<ParseEntity> spans = vo.getEntities();
        List<Entry> values = new ArrayList<>();
        ParseEntity last = null;
        for (ParseEntity span : spans) {
            // Spans with a value of 4 or more are left out of the line, but the first span still
            // sets the x origin even when it is one of them.
            if (span.getValue() < 4) {
                // A span starting 90 minutes after the first one lands at x 90.
                values.add(new Entry((span.getStartTime() - spans.get(0).getStartTime()) / 60000f, span.getValue() + 1));
                last = span;
            }
        }
        // If no span has a stage value, the chart is given an empty data set.
        if (last != null) {
            // A stepped line only holds a level up to the next point, so without this closing
            // point the last span would draw no width.
            values.add(new Entry((last.getEndTime() - spans.get(0).getStartTime()) / 60000f, last.getValue() + 1));
        }
        LineDataSet set = new LineDataSet(values, "sleep");
        set.setMode(LineDataSet.Mode.STEPPED);
        // The whole line uses the deep-sleep colour; the level shows the stage.
        set.setColor(stageColors()[0]);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineChart chart = new LineChart(requireContext(), null);
        ContentActivity.addChart(page.flChartsParent, chart, new DayValueFormatter());
        // A y range of 0 to 5 leaves room above awake, which is drawn at 4.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setAxisMaximum(5);
        chart.setData(new LineData(dataSets));
        chart.invalidate();
    }

    /**
     * One stacked bar per day or month at its 1-based position, in hours per stage.
     */
    private void addPeriodChart(FragmentSleepDataBinding page, SleepBaseVo vo, int period, long from) {
        List<SleepBarCharData> bars = vo.getEntities();
        List<BarEntry> values = new ArrayList<>();
        for (SleepBarCharData bar : bars) {
            float[] hours = new float[4];
            for (int stage = 0; stage < 4; stage++) {
                // Converts each stage from milliseconds to hours: 7,200,000 ms becomes 2.0.
                hours[stage] = bar.data[stage] / 3600000f;
            }
            // Shifted to 1-based because periodFormatter labels position 1 as the first day or
            // month; on a week chart, index 0 is labelled with the week's start date.
            values.add(new BarEntry(bar.index + 1, hours));
        }
        BarDataSet set = new BarDataSet(values, "sleep");
        // The colours apply to the stack segments in stage order.
        set.setColors(stageColors());
        set.setDrawValues(false);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarChart chart = new BarChart(requireContext(), null);
        ContentActivity.addChart(page.flChartsParent, chart, ContentActivity.periodFormatter(period, from));
        // Only the minimum is fixed here; the top of the axis follows the tallest bar.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.setData(new BarData(dataSets));
        chart.invalidate();
    }
}
