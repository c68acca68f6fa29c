/*
 * Fills the cards of a health dashboard list: onBind switches on the item's view type, reads that
 * card's data (BoxProxy queries, SleepAnalyzer, SpApi goals, or the BleItemJson and BleMotion it
 * is given), fills texts, builds an MPAndroidChart chart, and attaches click handlers that open
 * ContentActivity with a fragment class name or open SSActivity. Chart building runs in two steps:
 * an initChart overload sets axes, label formatters and limit lines, then a get...Data method
 * builds the entries that are set on the chart. The fields yAxisMax and yAxisMin are shared by
 * initChart and getSPO2ChartData, and mLineChart must be assigned by buildStepsChart before
 * setData reads it. Each view type expects its layout to hold the view ids it looks up, cast to
 * the chart class that branch uses.
 */
package com.jalberio.wear.phone.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.spec.ExerciseType;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleItemJson;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.pressure.PressureBaseVo;
import com.jalberio.wear.phone.data.vo.pressure.PressureDayVo;
import com.jalberio.wear.phone.data.vo.sleep.SleepAnalyzer;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.ui.health.BloodOxygenFragment;
import com.jalberio.wear.phone.ui.health.ContentActivity;
import com.jalberio.wear.phone.ui.health.HeartRateFragment;
import com.jalberio.wear.phone.ui.health.PressureFragment;
import com.jalberio.wear.phone.ui.health.SleepFragment;
import com.jalberio.wear.phone.ui.health.StepFragment;
import com.jalberio.wear.phone.ui.health.WeightFragment;
import com.jalberio.wear.phone.ui.health.blood_oxygen.chart.CandleStickChartRenderer;
import com.jalberio.wear.phone.ui.health.chart_common.Fill;
import com.jalberio.wear.phone.ui.health.heartrate.charts.HeartRateLineDataSet;
import com.jalberio.wear.phone.ui.health.pressure.charts.CustomBarChart;
import com.jalberio.wear.phone.ui.uii.SportRecordUI;
import com.jalberio.wear.phone.util.TimeFormatUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Holds no per-item state besides mLineChart, so every bind sets up the views again from scratch,
 * apart from the bar and line builders that reuse a data set the chart already has.
 */
public class HealthViewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned only in buildStepsChart and read only by setData, so setData needs buildStepsChart
     * to have run first on this holder.
     */
    LineChart mLineChart;

    public HealthViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Type code onBind passes to BoxProxy.queryHrData_by_today for the heart-rate card;
     * buildHrChart also passes it on to getChartData.
     */
    static final int BLE_HEALTH_TYPE_HR = 1;
    /**
     * Type code onBind passes to BoxProxy.queryHrData_by_today for the blood-oxygen card.
     */
    static final int BLE_HEALTH_TYPE_SPO2 = 2;
    static final int BLE_HEALTH_TYPE_HRV = 3;
    /**
     * Upper bound of the default y range; yAxisMax starts from it and neither field is reassigned
     * in this class, so the default range stays 15 to 180.
     */
    private final float DefaultYAxisMax = 180;
    /**
     * initChart uses these as the left and right axis bounds for every type except SPO2 and
     * PRESSURE, and getSPO2ChartData uses yAxisMin as the low end of each candle.
     */
    private float yAxisMax = DefaultYAxisMax, yAxisMin = 15;

    /**
     * The cast needs itemView to be inflated with an Activity context; any other context throws
     * ClassCastException. Request code 0 is the same for every launch, so the result cannot tell
     * which card started it.
     */
    void asResult(Intent intent) {
        ((Activity) itemView.getContext()).startActivityForResult(intent, 0, null);
    }

    //R.id.item_action
    void onClickItem(HealthViewItem.Type viewType) {
        // Maps a card type to the fragment class name that ContentActivity opens. Types with no
        // case, such as EXERCISE and TIME, fall to default and a click does nothing.
        switch (viewType) {
            case ACTIVITY:
                ContentActivity.startContentActivityForResult(itemView.getContext(), StepFragment.class.getCanonicalName());
                break;
            case CALORIE:
                ContentActivity.startContentActivityForResult(itemView.getContext(), WeightFragment.class.getCanonicalName());
                break;
            case PRESSURE:
                ContentActivity.startContentActivityForResult(itemView.getContext(), PressureFragment.class.getCanonicalName());
                break;
            case HEARD_RATE:
                ContentActivity.startContentActivityForResult(itemView.getContext(), HeartRateFragment.class.getCanonicalName());
                break;
            case SPO2:
                ContentActivity.startContentActivityForResult(itemView.getContext(), BloodOxygenFragment.class.getCanonicalName());
                break;
            case SLEEP:
                ContentActivity.startContentActivityForResult(itemView.getContext(), SleepFragment.class.getCanonicalName());
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onBind(HealthViewItem item, BleItemJson mItemJson, BleMotion mBleMotion) {
        Context context = itemView.getContext();
        switch (item.viewType) {
            case ACTIVITY:
                // The activity card ignores mItemJson and takes all of its numbers from the motion
                // record; a null record is handled inside buildStepsChart2 as zero.
                BleMotion bleMotion = mBleMotion;
                buildStepsChart2(bleMotion);
                itemView.findViewById(R.id.today_step_pane).setOnClickListener(v -> onClickItem(item.viewType));
                break;
            case EXERCISE: {
                View action =
                        itemView.findViewById(R.id.item_action);
                TextView nameView = itemView.findViewById(R.id.item_name);
                TextView vlView = itemView.findViewById(R.id.item_value);
                TextView durationView = itemView.findViewById(R.id.item_duration);
                TextView timeView = itemView.findViewById(R.id.item_time);

                // Only the latest stored exercise is shown. When the query returns null the four
                // texts keep whatever they held before, which in a recycled holder is the last
                // bound content.
                BleExercise exercise = BoxProxy.queryExerciseLast();
                if (exercise != null) {
                    nameView.setText(SportRecordUI.getExerciseTitle(context, exercise.getType()));
                    // Types whose ordinal is above SWIMMING_OUTSIDE show a step count; all others
                    // show distance divided by 1000, so a dis of 2500 prints as 2.5.
                    if (exercise.getType() > ExerciseType.EXERCISE_TYPE_SWIMMING_OUTSIDE.ordinal()) {
                        vlView.setText(itemView.getContext().getString(R.string.text_motion_times, exercise.getStep()));
                    } else {
                        vlView.setText(itemView.getContext().getString(R.string.text_motion_distance, exercise.getDis() / 1000f));
                    }
                    // st and et are in seconds, as the later multiply by 1000 shows, so duration
                    // is in seconds; 3725 prints as 01:02:05 (3725/3600 = 1, 3725/60 % 60 = 2,
                    // 3725 % 60 = 5).
                    long duration = exercise.getEt() - exercise.getSt();
                    durationView.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", duration / 3600, (duration / 60) % 60, duration % 60));
                    // The start second is scaled to milliseconds and CalendarUtil.getTimeZone() is
                    // subtracted before formatting.
                    timeView.setText(new SimpleDateFormat("MM月dd日  HH:mm", Locale.CHINA)
                            .format(new Date(exercise.getSt() * 1000L - CalendarUtil.getTimeZone())));
                }
                // The click listener is set even when no exercise exists, so the card always opens
                // the sport record screen through asResult.
                action.setOnClickListener(v -> {
                    asResult(new Intent(itemView.getContext(), SSActivity.class).setAction("UI.action.sport_record"));
                });
                break;
            }
            case CALORIE: {
                buildCalorieChart(mItemJson);
                View action =
                        itemView.findViewById(R.id.item_action);
                TextView calView = itemView.findViewById(R.id.item_calorie);
                action.setOnClickListener(v -> {
                    onClickItem(item.viewType);
                });
                // Without a motion record the calorie text keeps its previous value; the chart
                // above is still rebuilt from mItemJson.
                if (mBleMotion != null) {
                    calView.setText(context.getString(R.string.text_motion_cal, (float) mBleMotion.getCal()));
                }
                break;
            }
            case PRESSURE: //pressureType
                // No list is passed: getPressureChartData builds its own entries and does not read
                // the list argument.
                buildPressureChart(null, item.viewType);
                itemView.findViewById(R.id.item_action).setOnClickListener(v -> onClickItem(item.viewType));
                break;
            case HEARD_RATE: //heartType
                // Today's heart-rate readings come back as a list that buildHrChart hands to
                // getChartData, which calls size() on it, so a null result would throw there.
                List<BleHealthItem2> hr_list = BoxProxy.queryHrData_by_today(BLE_HEALTH_TYPE_HR);
                buildHrChart(hr_list, item.viewType);
                itemView.findViewById(R.id.item_action).setOnClickListener(v -> onClickItem(item.viewType));
                break;
            case SPO2: //spo2Type
                List<BleHealthItem2> sop2_list = BoxProxy.queryHrData_by_today(BLE_HEALTH_TYPE_SPO2);
                // The blood-oxygen card only fills the latest value and its time; it draws no
                // chart.
                buildSPO2Veiw(sop2_list);
                itemView.findViewById(R.id.item_action).setOnClickListener(v -> onClickItem(item.viewType));
                break;
            case SLEEP:
                itemView.findViewById(R.id.item_action).setOnClickListener(v -> onClickItem(item.viewType));
                TextView sleep_time = itemView.findViewById(R.id.item_sleep_time);
                TextView sleep_date = itemView.findViewById(R.id.item_sleep_date);
                TextView sleep_info = itemView.findViewById(R.id.item_sleep_info);
                TextView sleep_info_nop = itemView.findViewById(R.id.item_sleep_info_nop);

                // The analysis is run for the current moment on each bind; the getters below read
                // the results it stored.
                SleepAnalyzer sleepAnalyzer = new SleepAnalyzer();
                sleepAnalyzer.analysis(Calendar.getInstance().getTimeInMillis());

                String sleepDateFormat = itemView.getContext().
                        getString(R.string.time_sleep_date_format);

                // A total of zero shows the empty-data text, today's date, and clears both tip
                // lines; the break leaves the switch early, so the code after it runs only when
                // sleep was recorded.
                if (sleepAnalyzer.getAllSleepTime() == 0) {
                    sleep_time.setText(R.string.today_empty_data);
                    sleep_date.setText(TimeFormatUtil.format(Calendar.getInstance().getTimeInMillis(), sleepDateFormat));
                    sleep_info.setText("");
                    sleep_info_nop.setText("");
                    break;
                }

                long sleepAllTime = sleepAnalyzer.getAllSleepTime();
                String sleepTime = TimeFormatUtil.getSleepFormatTime(sleepAllTime, itemView.getContext());
                sleep_time.setText(sleepTime);
                // The shown date is the wake-up time, not today, so sleep that ended on another
                // day shows that day's date.
                sleep_date.setText(TimeFormatUtil.format(sleepAnalyzer.getWakeUpTime(), sleepDateFormat));
                // The night total is treated as seconds and split into hours and minutes as
                // strings; 27000 gives "7" and (27000/60)%60 = "30".
                sleep_info.setText(context.getString(
                        R.string.sleep_health_tips_night,
                        "" + sleepAnalyzer.getNightSleepTime() / 3600,
                        "" + (sleepAnalyzer.getNightSleepTime() / 60) % 60
                ));
                // The nap total is split the same way; 5400 gives "1" and "30".
                sleep_info_nop.setText(context.getString(
                        R.string.sleep_health_tips_light,
                        "" + sleepAnalyzer.getTime_nap() / 3600,
                        "" + (sleepAnalyzer.getTime_nap() / 60) % 60
                ));

                break;
            case TIME:
                // The time card has no click handler, matching the default branch of onClickItem.
                buildTimeChart(mItemJson);

                break;
            default: {
                // Only layouts with an item_chart of type BarChart get a chart; the null check
                // skips the block for layouts without it.
                BarChart defChart = itemView.findViewById(R.id.item_chart);
                if (defChart != null) {
                    defChart.getDescription().setEnabled(false);
                    defChart.setMaxVisibleValueCount(60);
                    defChart.setPinchZoom(false);
                    defChart.setDrawBarShadow(false);
                    defChart.setDrawGridBackground(false);
                    // Moves the chart view down by 20 pixels within its parent on every bind of
                    // this branch.
                    defChart.offsetTopAndBottom(20);

                    XAxis xAxis = defChart.getXAxis();
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setDrawGridLines(false);
                    xAxis.setEnabled(false);
                    xAxis.setAxisLineColor(Color.TRANSPARENT);
                    defChart.getAxisLeft().setDrawGridLines(false);
                    defChart.getAxisLeft().setEnabled(false);
                    defChart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
                    defChart.getAxisRight().setDrawGridLines(false);
                    defChart.getAxisRight().setEnabled(false);
                    defChart.getAxisRight().setAxisLineColor(Color.TRANSPARENT);

                    // The data set starts empty, so the chart draws axes settings and no bars.
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    ArrayList<BarEntry> values = new ArrayList<>();
                    BarDataSet set1 = new BarDataSet(values, "Data Set");
                    set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
                    set1.setDrawValues(false);
                    dataSets.add(set1);
                    defChart.setData(new BarData(dataSets));
                    defChart.setFitBars(true);
                }
                break;
            }
        }
    }

    /**
     * Sets up the axes, labels and limit lines of the heart rate, blood oxygen and pressure charts.
     */
    private void initChart(BarLineChartBase<?> chart, List<BleHealthItem2> dataList, HealthViewItem.Type viewType) {
        // A null list counts as zero readings, which drives the x range chosen below.
        int count = dataList != null && dataList != null ? dataList.size() : 0;

        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setAutoScaleMinMaxEnabled(false);
        // Touch is off, so the chart cannot be dragged or highlighted; clicks go to the views that
        // have listeners.
        chart.setTouchEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // For these types each reading is plotted at its list index, so the axis runs from 0 to
        // count - 1: five readings give 0 to 4. A single reading gets a maximum of 1 to fit the
        // copy that getChartData adds at x = 1, and no readings give a span of 360.
        switch (viewType) {
            case PRESSURE:
            case HEARD_RATE:
            case SPO2:
                xAxis.setAxisMinimum(0f);
                if (count == 1) {
                    xAxis.setAxisMaximum(count);
                } else if (count > 1) {
                    xAxis.setAxisMaximum(count - 1);
                } else {
                    xAxis.setAxisMaximum(360);
                }
                break;
        }

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        xAxis.setAvoidFirstLastClipping(true);

        xAxis.setTextSize(10);
        xAxis.setTextColor(0xb3ffffff);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // Each chart gets its own formatter instance, so the SimpleDateFormat is not shared
            // between charts.
            private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                long timeInMillis = 0;//8h
                if (count > 0) {
                    // With two forced x labels placed exactly on the axis bounds, only the ends
                    // are labelled: the minimum shows the first reading's time and the maximum the
                    // last. The first label sits at x=0, where the first entry is.
                    if (value == xAxis.getAxisMinimum()) {
                        // The reading's time in seconds becomes milliseconds and 28800000 ms
                        // (eight hours) is subtracted before formatting.
                        timeInMillis = dataList.get(0).getT() * 1000L - 28800000L;

                    } else if (value == xAxis.getAxisMaximum()) {
                        timeInMillis = dataList.get(count - 1).getT() * 1000L - 28800000L;
                    } else {
                        // Labels that are not on an axis end are read as minutes: the value is cut
                        // to whole hours and eight is subtracted, so 360 becomes (360/60) - 8 = -2
                        // hours in milliseconds.
                        timeInMillis = TimeUnit.HOURS.toMillis(((long) value / 60) - 8);
                    }
                } else {
                    // With no readings the axis runs 0 to 360, so the two forced labels format 0 -
                    // 8 = -8 hours and 6 - 8 = -2 hours.
                    timeInMillis = TimeUnit.HOURS.toMillis(((long) value / 60) - 8);
                }
                return mFormat.format(new Date(timeInMillis));
            }
        });

        xAxis.setLabelCount(2, true);

        // SPO2 draws limit lines at 85, 90, 95 and 100; heart rate uses 40, 80, 120 and 160. The
        // same list also decides which heart-rate values get an axis label.
        List<Integer> limitArray = (viewType == HealthViewItem.Type.SPO2) ? Arrays.asList(85, 90, 95, 100) : Arrays.asList(40, 80, 120, 160);

        // Pressure levels used both for the pressure axis labels and for its limit lines.
        final List<Integer> perssure_limitArray = Arrays.asList(0, 20, 40, 60, 80, 100);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setSpaceBottom(0);
        leftAxis.setSpaceTop(0);
        // The left axis draws nothing but holds the limit lines, so its bounds must match the
        // right axis or the lines would not line up with the labels.
        if (viewType == HealthViewItem.Type.SPO2) {
            leftAxis.setAxisMaximum(100);
            leftAxis.setAxisMinimum(85);
        } else if (viewType == HealthViewItem.Type.PRESSURE) {
            leftAxis.setAxisMaximum(100);
            leftAxis.setAxisMinimum(0);
        } else {
            // Heart rate and any other type use the shared fields, 15 to 180.
            leftAxis.setAxisMaximum(yAxisMax);
            leftAxis.setAxisMinimum(yAxisMin);
        }

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setSpaceBottom(0);
        rightAxis.setSpaceTop(0);
        if (viewType == HealthViewItem.Type.SPO2) {
            rightAxis.setAxisMaximum(100);
            rightAxis.setAxisMinimum(85);
        } else if (viewType == HealthViewItem.Type.PRESSURE) {

            rightAxis.setAxisMaximum(100);
            rightAxis.setAxisMinimum(0);
        } else {
            rightAxis.setAxisMaximum(yAxisMax);
            rightAxis.setAxisMinimum(yAxisMin);

        }
        rightAxis.setTextSize(10);
        rightAxis.setTextColor(0xb3ffffff);

        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (viewType == HealthViewItem.Type.SPO2) {
                    // Four forced labels on 85 to 100 land at 85, 90, 95 and 100; the bottom one
                    // is blank and the rest round up to a multiple of 5, giving "90%", "95%" and
                    // "100%".
                    return value == 85f ? "" : ((int) (Math.ceil(value / 5f) * 5) + "%");
                } else if (viewType == HealthViewItem.Type.PRESSURE) {
                    // Six forced labels on 0 to 100 fall every 20, exactly on the list, so every
                    // pressure label prints; a value not in the list would print blank.
                    return perssure_limitArray.contains((int) value) ? String.valueOf((int) value) : "";

                } else {
                    // With setLabelCount(4, false) the library picks the label positions, so a
                    // label shows only where it falls exactly on 40, 80, 120 or 160.
                    return limitArray.contains((int) value) ? String.valueOf((int) value) : "";
                }
            }
        });
        if (viewType == HealthViewItem.Type.SPO2) {
            rightAxis.setLabelCount(limitArray.size(), true);
        } else if (viewType == HealthViewItem.Type.PRESSURE) {
            rightAxis.setLabelCount(perssure_limitArray.size(), true);
        } else {
            rightAxis.setLabelCount(4, false);
        }


        int lineColor = Color.parseColor("#88999999");

        int labelcolor = Color.parseColor("#ff222222");

        // Limit lines are added to the left axis for every type; pressure uses a 6-pixel gap where
        // the others use 7 with a phase of 1.
        if (viewType != HealthViewItem.Type.PRESSURE) {
            for (int limit : limitArray) {
                LimitLine line = new LimitLine(limit, null);
                line.setTextColor(labelcolor);
                line.setLineWidth(1f);
                line.setEnabled(true);
                line.setLineColor(lineColor);
                line.enableDashedLine(15, 7, 1);
                line.setTextSize(10);
                line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                chart.getAxisLeft().addLimitLine(line);
            }
        } else {
            for (int limit : perssure_limitArray) {
                LimitLine line = new LimitLine(limit, null);
                line.setTextColor(labelcolor);
                line.setLineWidth(1f);
                line.setEnabled(true);
                line.setLineColor(lineColor);
                line.enableDashedLine(15, 6, 0);
                line.setTextSize(10);
                line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                chart.getAxisLeft().addLimitLine(line);
            }
        }


        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        if (viewType == HealthViewItem.Type.SPO2) {
            legend.setForm(Legend.LegendForm.LINE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    void buildHrChart(List<BleHealthItem2> dataList, HealthViewItem.Type viewType) {
        // The item_chart view must be a LineChart here; the same id is a CandleStickChart for
        // buildSPO2Chart and a CustomBarChart for the pressure chart.
        LineChart chart = itemView.findViewById(R.id.item_chart);

        // Axes are set up before the data, and clear() drops the previous data so the new LineData
        // replaces it rather than merging.
        initChart(chart, dataList, viewType);

        chart.clear();
        chart.setData(getChartData(chart, dataList, viewType, BLE_HEALTH_TYPE_HR));

        chart.invalidate();
    }

    void buildSPO2Veiw(List<BleHealthItem2> dataList) {
        TextView item_value = itemView.findViewById(R.id.item_value);
        TextView item_time = itemView.findViewById(R.id.item_time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        // With no readings the value shows the empty-data text and the time shows the current
        // moment.
        if (dataList == null || dataList.isEmpty()) {
            item_value.setText(R.string.today_empty_data);
            item_time.setText(sdf.format(new Date(System.currentTimeMillis())));
        } else {
            try {
                // The last element is treated as the latest reading. Its time in seconds is scaled
                // to milliseconds and shifted back by the local zone offset. Any failure only
                // logs and leaves both texts as they were.
                item_value.setText(dataList.get(dataList.size() - 1).getVl() + "%");
                item_time.setText(sdf.format(new Date((dataList.get(dataList.size() - 1).getT() * 1000L) - CalendarUtil.getTimeZone())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same order as buildHrChart, using the SPO2 bounds from initChart and candle entries from
     * getSPO2ChartData.
     */
    void buildSPO2Chart(List<BleHealthItem2> dataList, HealthViewItem.Type viewType) {
        CandleStickChart chart = itemView.findViewById(R.id.item_chart);
        initChart(chart, dataList, viewType);

        chart.clear();
        chart.setData(getSPO2ChartData(dataList));

        chart.invalidate();
    }

    void buildPressureChart(List<BleHealthItem2> dataList, HealthViewItem.Type viewType) {
        CustomBarChart chart = itemView.findViewById(R.id.item_chart);
        // Uses the CustomBarChart overload of initChart, which fixes the x axis to minutes of a
        // day instead of reading counts.
        initChart(chart);
        chart.clear();
        chart.setData(getPressureChartData(dataList));
        chart.invalidate();
    }

    /**
     * Appends three zero-height bars at consecutive x values from start_index, each carrying data,
     * and returns the next free x; start 5 adds 5, 6 and 7 and returns 8.
     */
    int fillEmptyData(ArrayList<BarEntry> values, int start_index, Object data) {
        int endIndex = start_index;
        for (int i = 0; i < 3; i++) {
            values.add(new BarEntry(endIndex, 0, data));
            endIndex++;
        }
        return endIndex;
    }

    BarData getPressureChartData(List<BleHealthItem2> dataList) {

        ArrayList<BarEntry> values = new ArrayList<>();
        // The clone takes today's date and resets hour, minute and second to 0, so its time is the
        // start of today in the device zone.
        Calendar calendar_yesday, calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar_yesday = (Calendar) calendar.clone();
        calendar_yesday.set(year, month, day, 0, 0, 0);
        PressureDayVo mDayVo = new PressureDayVo();
        // Day entries are produced for that start time, then parsed into chart points; the cast
        // below needs each parsed item to be a PressureChartData.
        List<HealthEntity> mList = mDayVo.createTestData(calendar_yesday.getTimeInMillis(), 0);
        List<ParseEntity> chartDatas = mDayVo.getParser().parse(mList);
        // One front and one back drawable are shared by all bars and attached to each entry as its
        // data object.
        Fill fillFront = new Fill(requireContext().getDrawable(R.drawable.bg_pressure_chart_shape_sel));
        Fill fillBack = new Fill(requireContext().getDrawable(R.drawable.bg_pressure_chart_shape_nol));

        for (int i = 0; i < chartDatas.size(); i++) {
            PressureBaseVo.PressureChartData chartData = (PressureBaseVo.PressureChartData) chartDatas.get(i);
            // A zero value still adds an entry at its index so that slot keeps its place on the
            // axis.
            if (chartData.value != 0) {
                //日历index
                Logger.e("ChartData", "chartData.index: " + chartData.index + " value = " + chartData.value);
                values.add(new BarEntry(chartData.index, chartData.value, new Fill[]{fillFront, fillBack}));
            } else {
                values.add(new BarEntry(chartData.index, 0, new Fill[]{fillFront, fillBack}));
            }

        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "pressure day");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        // Bar width is in x units; with the pressure x axis spanning -10.5 to 1445.5, a width of
        // 20 covers about 20 of those minute slots.
        data.setBarWidth(20f);
        return data;
    }

    /**
     * Each reading is plotted at its list index with getVl() as y; data_type and viewType are not
     * read, and chart is used only by the fill formatter.
     */
    protected LineData getChartData(BarLineChartBase<?> chart, List<BleHealthItem2> dataList, HealthViewItem.Type viewType, int data_type) {
        Context context = itemView.getContext();
        ArrayList<Entry> values = new ArrayList<>();
        Fill[] fills = new Fill[0];

        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            values.add(new Entry(i, (float) dataList.get(i).getVl(), fills));
        }
        // a single point is doubled so that a line can be drawn
        if (count == 1) {
            values.add(new Entry(1f, (float) dataList.get(0).getVl(), fills));
        }


        HeartRateLineDataSet set;

        set = new HeartRateLineDataSet(values, "DataSet 1");
        set.setDrawIcons(false);
        set.setLineWidth(1f);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setDrawFilled(false);

        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill, if enabled, would reach down to the left axis minimum.
                return chart.getAxisLeft().getAxisMinimum();
            }
        });

        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shap_heart_rate_red);
            set.setFillColor(Color.TRANSPARENT);
        } else {
            set.setFillColor(Color.TRANSPARENT);
        }
        // Only the line is drawn: values and circles are turned off below, so each reading shows
        // as a corner of the red line.
        set.setColor(context.getColor(R.color.red));
        set.setCircleHoleColor(0xffa3d07d);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        set.setDrawValues(false);
        set.setDrawCircles(false);

        set.setMode(LineDataSet.Mode.LINEAR);
        dataSets.add(set);
        return new LineData(dataSets);
    }


    /**
     * Sets up the pressure chart for one day, with x in minutes as the label formatter shows.
     */
    private void initChart(CustomBarChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setAutoScaleMinMaxEnabled(false);
        /**
         * 设置x轴
         */
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The small margins around 0 and 1440 keep the first and last bars from being clipped at
        // the edges.
        xAxis.setAxisMinimum(-10.5f);
        xAxis.setAxisMaximum(1445.5f);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextSize(8);
        xAxis.setTextColor(0xb3ffffff);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            private final SimpleDateFormat mFormat = TimeFormatUtil.dateFormat("HH:mm");

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //*60min
                long timeInMillis = 0;//8h
                Logger.e("Axis", "getFormattedValue: " + value);
                // Five forced labels split -10.5 to 1445.5 into steps of 364. The first gives
                // (long)(-0.5) = 0 minutes, so 0 - 8 hours. The next values 353.5, 717.5, 1081.5
                // and 1445.5 become 363, 727, 1091 and 1455, that is hours 6, 12, 18 and 24, each
                // less eight.
                timeInMillis = TimeUnit.HOURS.toMillis(((long) (value + 10) / 60) - 8);
                return mFormat.format(new Date(timeInMillis));
            }
        });
        xAxis.setLabelCount(5, true);

        xAxis.setAxisLineColor(0x2affffff);
        xAxis.setAxisLineWidth(1);
        xAxis.setAxisLineDashedLine(new DashPathEffect(new float[]{10, 5}, 0));
        /**
         * 设置y轴
         */
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setSpaceBottom(0);
        leftAxis.setSpaceTop(0);
        leftAxis.setAxisMaximum(100);
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setSpaceBottom(0);
        rightAxis.setSpaceTop(0);
        rightAxis.setAxisMaximum(100);
        rightAxis.setAxisMinimum(0);

        rightAxis.setTextSize(10);
        rightAxis.setTextColor(0xb3ffffff);

        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Five forced labels on 0 to 100 fall at 0, 25, 50, 75 and 100; each nonzero value
                // rounds up to a multiple of 5, so all five print as they are.
                return value == 0f ? "0" : String.valueOf((int) Math.ceil(value / 5f) * 5);
            }
        });

        rightAxis.setLabelCount(5, true); //0-100
        final int lineColor = Color.parseColor("#2AFFFFFF");

        final int textColor = Color.parseColor("#2AFFFFFF");


        // Dashed guide lines sit on the same 25-step marks as the right-axis labels.
        for (Integer limit : Arrays.asList(25, 50, 75, 100)) {
            LimitLine line = new LimitLine(limit, null);
            line.setTextColor(textColor);
            line.setLineWidth(1f);
            line.setEnabled(true);
            line.setLineColor(lineColor);
            line.enableDashedLine(10, 5, 0);
            line.setTextSize(10);
            line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            chart.getAxisLeft().addLimitLine(line);
        }

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Gives chart code a context the way a fragment's requireContext does; it returns the context
     * itemView was inflated with.
     */
    Context requireContext() {
        return itemView.getContext();
    }

    /**
     * Picks a pair of fills per reading by its value. Index 0 is for 90 and above, 1 for 70 to 89,
     * and 2 for below 70 or for no reading.
     */
    protected CandleData getSPO2ChartData(List<BleHealthItem2> dataList) {

        List<Fill[]> fills = new ArrayList<>();
        //100%
        fills.add(new Fill[]{
                new Fill(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_blood_oxygen_chart_shape_100_sel))),
                new Fill(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_blood_oxygen_chart_shape_100_nol))),
        });
        //89%
        fills.add(new Fill[]{
                new Fill(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_blood_oxygen_chart_shape_89_sel))),
                new Fill(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_blood_oxygen_chart_shape_89_nol))),
        });
        //70%
        fills.add(new Fill[]{
                new Fill(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_blood_oxygen_chart_shape_70_sel))),
                new Fill(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.bg_blood_oxygen_chart_shape_70_nol))),
        });


        ArrayList<CandleEntry> values = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            int i = 0;
            for (BleHealthItem2 item : dataList) {
                Fill[] fill;

                // A reading of zero or less becomes an empty candle at x = 30 with every value set
                // to the renderer's empty marker. The index i is not advanced, so the next real
                // readings keep consecutive x values.
                if (item.getVl() <= 0) {
                    fill = fills.get(2);
                    values.add(new CandleEntry(30, CandleStickChartRenderer.Y_DEFAULT_EMPTY,
                            CandleStickChartRenderer.Y_DEFAULT_EMPTY, CandleStickChartRenderer.Y_DEFAULT_EMPTY,
                            CandleStickChartRenderer.Y_DEFAULT_EMPTY, fill));
                    continue;
                } else {
                    if (item.getVl() >= 90) {
                        fill = fills.get(0);
                    } else if (item.getVl() < 90 && item.getVl() >= 70) {
                        fill = fills.get(1);
                    } else if (item.getVl() < 70) {
                        fill = fills.get(2);
                    } else {
                        fill = null;
                    }
                    // The candle runs from yAxisMin up to the reading for both its shadow and its
                    // body. Readings 95, 0 and 80 give candles at x 0 (fill 0) and x 1 (fill 1),
                    // plus the empty one at x 30.
                    values.add(new CandleEntry(i, item.getVl(), yAxisMin, item.getVl(), yAxisMin, fill));
                    i++;
                }
            }
        } else {
            // With no readings a single placeholder candle from yAxisMin to 97 and 99 is drawn at
            // x 0 with the 90-and-above fill.
            values.add(new CandleEntry(
                    0f, 97f, yAxisMin, 99f, yAxisMin, fills.get(0)
            ));
        }


        CandleDataSet set1 = new CandleDataSet(values, "The year 2023");
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        // Bar space is the fraction of each x slot left blank between candles.
        set1.setBarSpace(.25f);
        CandleData data = new CandleData(set1);

        return data;
    }

    void buildCalorieChart(BleItemJson mItemJson) {
        BarChart chart = itemView.findViewById(R.id.item_chart);

        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setAxisLineColor(Color.TRANSPARENT);

        // The rise animation is restarted on every bind.
        chart.animateY(1500);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        ArrayList<BarEntry> values = new ArrayList<>();

        // A null item or a null data list gives zero bars and no exception.
        int count = ((mItemJson != null && mItemJson.data != null) ? mItemJson.data.size() : 0);

        // x is the item index, so bar positions match item order.
        for (int i = 0; i < count; i++) {
            // Each bar's x is the item index, so the bars follow the order of mItemJson.data.
            values.add(new BarEntry(i, mItemJson.getItem(i).getVl()));

        }

        BarDataSet set1;

        // A chart that already has a data set, as a recycled holder does, keeps that set and its
        // colors and only swaps the values. The two notify calls make the library recompute bounds
        // before redraw.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // First bind on this chart: the set is created, then setFitBars pads the x range so
            // the outer bars are not cut in half.
            set1 = new BarDataSet(values, "Data Set");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(false);


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            chart.setData(data);
            chart.setFitBars(true);
        }
        chart.invalidate();


    }

    /**
     * Same build as buildCalorieChart, with the axis lines also hidden; values come from the
     * item's list in order.
     */
    void buildTimeChart(BleItemJson mItemJson) {
        BarChart chart = itemView.findViewById(R.id.item_chart);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        chart.getAxisRight().setEnabled(false);

        chart.animateY(1500);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        ArrayList<BarEntry> values = new ArrayList<>();

        // A null item or a null data list gives zero bars.
        int count = ((mItemJson != null && mItemJson.data != null) ? mItemJson.data.size() : 0);


        for (int i = 0; i < count; i++) {

            values.add(new BarEntry(i, mItemJson.getItem(i).getVl()));
        }

        BarDataSet set1;

        // Reuses the existing data set when the chart already has one and only replaces its
        // values.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "Data Set");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(false);


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            chart.setData(data);
            chart.setFitBars(true);
        }
        chart.invalidate();
    }

    /**
     * Makes one slice per integer, in order; the first slice gets fg_color and the second a dark
     * grey, so a list of [done, remaining] draws as a colored arc and a grey rest.
     */
    private PieData getAnalysisChartData(List<Integer> dataList, String fg_color) {
        List<PieEntry> values = new ArrayList<>();


        for (int i = 0; i < dataList.size(); i++)
            values.add(new PieEntry(dataList.get(i)));

        PieDataSet pieDataSet = new PieDataSet(values, "Election Results");
        pieDataSet.setDrawIcons(false);
        pieDataSet.setDrawValues(false);

        pieDataSet.setSliceSpace(0f);
        pieDataSet.setIconsOffset(new MPPointF(0, 40));
        pieDataSet.setSelectionShift(0);

        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor(fg_color));
        colors.add(Color.parseColor("#2C2C2C"));

        pieDataSet.setColors(colors);
        PieData pieData = new PieData(pieDataSet);

        return pieData;
    }

    /**
     * Draws one progress arc: rotationAngle is the sweep in degrees and holeRadius the inner hole
     * as a percent of the radius. bleMotion is not read.
     */
    void buildStepsChart2(PieChart pieChart, BleMotion bleMotion, float rotationAngle, float holeRadius, String fg_color, int task, int max_task) {

        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);

        pieChart.setCenterTextSize(10);
        pieChart.setCenterTextSize(20);

        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setDrawRoundedSlices(true);

        pieChart.setMaxAngle(rotationAngle);
        pieChart.setHoleRadius(holeRadius);
        // center the arc around the bottom of the chart
        pieChart.setRotationAngle(180 - (rotationAngle - 180) / 2);

        pieChart.setHighlightPerTapEnabled(true);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        // The remainder is clamped at zero: task 6000 of 8000 leaves 2000, and task 9000 of 8000
        // leaves 0, which fills the whole arc.
        int unTask = max_task - task >= 0 ? max_task - task : 0;
        @SuppressLint("UseCompatLoadingForDrawables") final PieData data = getAnalysisChartData(Arrays.asList(task, unTask), fg_color);
        pieChart.setData(data);
    }

    /**
     * Builds three nested arcs from one motion record: red for calories against the calorie goal,
     * yellow for steps against the step goal, and blue for distance against a fixed 5000.
     */
    void buildStepsChart2(BleMotion bleMotion) {

        @SuppressLint("CutPasteId")
        PieChart step_chart_red = itemView.findViewById(R.id.item_lineChart);
        @SuppressLint("CutPasteId")
        PieChart step_chart_yellow = itemView.findViewById(R.id.item_lineChart1);
        @SuppressLint("CutPasteId")
        PieChart step_chart_blue = itemView.findViewById(R.id.item_lineChart2);

        TextView item_steps = itemView.findViewById(R.id.item_steps);
        TextView item_total_steps = itemView.findViewById(R.id.item_total_steps);
        TextView item_act_exercise = itemView.findViewById(R.id.item_act_exercise);
        TextView item_act_kcal = itemView.findViewById(R.id.item_act_kcal);
        TextView item_act_strength = itemView.findViewById(R.id.item_act_strength);
        Context context = step_chart_red.getContext();


        step_chart_red.setDrawCenterText(false);

        // A null motion record shows zeros everywhere, and each arc is then all remainder.
        int steps = bleMotion != null ? bleMotion.getStep() : 0;
        int kcal = bleMotion != null ? bleMotion.getCal() : 0;
        float distance = bleMotion != null ? bleMotion.getDis() : 0;


        // Goals are read from stored sports settings on every bind; a goal of 0 makes both slices
        // of that arc 0.
        int target_kcal = SpApi.getSportsInfo().getGoal_kcal();
        int target_step = SpApi.getSportsInfo().getGoal_step();
        SpApi.getSportsInfo().getGoal_exercise_time();
        SpApi.getSportsInfo().getGoal_motion_time();

        item_steps.setText(String.valueOf(steps));
        item_total_steps.setText("/" + target_step + context.getString(R.string.unit_step));

        item_act_exercise.setText(String.valueOf(steps));
        item_act_kcal.setText(String.valueOf(kcal));
        item_act_strength.setText(String.valueOf(distance));
        // Distance is shown divided by 1000, so 3200 prints as 3.2.
        item_act_strength.setText(context.getString(R.string.text_motion_dist, distance / 1000f));


        // The distance arc uses the value cut to an int.
        int distanceRing = (int) distance;
        int stepRing = steps;
        int kcalRing = kcal;
        // Each arc value is capped at its goal so the colored slice never passes the end of the
        // arc; 12000 steps against a 10000 goal draw as a full ring of 10000.
        if (steps > target_step) {
            stepRing = target_step;
        }
        if (distance > 5000) {
            distanceRing = 5000;
        }
        if (kcal > target_kcal) {
            kcalRing = target_kcal;
        }

        // Sweeps and hole radii differ per ring (200/80, 208/75, 220/65) so the three arcs sit
        // inside each other.
        buildStepsChart2(step_chart_red, bleMotion, 200f, 80f, "#FF3B30", kcalRing, target_kcal);
        buildStepsChart2(step_chart_yellow, bleMotion, 208f, 75f, "#FFE600", stepRing, target_step);
        buildStepsChart2(step_chart_blue, bleMotion, 220f, 65f, "#0096FF", distanceRing, 5000);
    }

    void buildStepsChart(BleItemJson mItemJson) {
        // The same id is cast to LineChart here and to PieChart in buildStepsChart2, so this
        // builder needs a layout where item_lineChart is a line chart.
        mLineChart = itemView.findViewById(R.id.item_lineChart);
        mLineChart.getDescription().setEnabled(false);

        mLineChart.setTouchEnabled(true);


        //滑动与缩放
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        //缩放
        mLineChart.setPinchZoom(true);

        XAxis xAxis = mLineChart.getXAxis();

        xAxis.setAxisLineColor(0);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(false);

//右y轴
        mLineChart.getAxisRight().setEnabled(false);
//左y轴
        YAxis leftAxis = mLineChart.getAxisLeft();
        // The y range is fixed at -50 to 200 even though the axis is hidden; values outside it are
        // clipped.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(-50f);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setEnabled(false);

        Legend l = mLineChart.getLegend();

        // These limit lines are configured here but are not added to either axis.
        LimitLine ll1 = new LimitLine(9f, "Index 10");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.setTextSize(10f);
        ll1.setTypeface(App.tfRegular);

        LimitLine ll2 = new LimitLine(80f, "Upper Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll2.setTextSize(10f);
        ll2.setTypeface(App.tfRegular);

        LimitLine ll3 = new LimitLine(-30f, "Lower Limit");
        ll3.setLineWidth(4f);
        ll3.enableDashedLine(10f, 10f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll3.setTextSize(10f);
        ll3.setTypeface(App.tfRegular);

        leftAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLimitLinesBehindData(true);

//        初始化数据
        setData(mItemJson);

        mLineChart.animateX(1500);

        // draw legend entries as lines
        l.setForm(Legend.LegendForm.LINE);


    }

    private void setData(BleItemJson mItemJson) {
        // Uses the field set by buildStepsChart, so calling this first would throw a
        // NullPointerException.
        LineChart chart = mLineChart;
        ArrayList<Entry> values = new ArrayList<>();

        // A null item or a null data list gives an empty data set.
        int count = ((mItemJson != null && mItemJson.data != null) ? mItemJson.data.size() : 0);


        for (int i = 0; i < count; i++) {
            float val = mItemJson.getItem(i).getVl();
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // When the chart already has a set it is reused, so its curve mode, colors and fill stay
        // as first configured and only the values change.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {//判断dataSet是否为空
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);//为已有数据设置新的数值
            set1.notifyDataSetChanged();//刷新数据
            chart.getData().notifyDataChanged();//刷新数据
            chart.notifyDataSetChanged();//刷新图表
        } else {
            set1 = new LineDataSet(values, "Steps");

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawIcons(false);
            set1.setDrawValues(false);

            set1.setColor(Color.RED);
            set1.setCircleColor(Color.TRANSPARENT);
            //点大小
            set1.setLineWidth(2f);
            set1.setCircleRadius(1f);

//            设置点标记空心
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);

            // The fill reaches down to the left axis minimum, -50 as set in buildStepsChart.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // Devices at API level 18 and above get the fade_red drawable as fill; older ones get
            // a flat black fill.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
        }
    }


}
