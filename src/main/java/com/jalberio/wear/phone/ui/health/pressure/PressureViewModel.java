/*
 * Computes one day's stress figures for the page. It loads the day's half-hour bars, then scans
 * the positive ones for lowest, highest, sum and count. From these it publishes the date label,
 * the range and the level of the integer average. It returns every bar, empty ones too, so the
 * chart keeps each slot. The Context is used only to resolve the level string, and setValue needs
 * the main thread.
 */
package com.jalberio.wear.phone.ui.health.pressure;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.pressure.PressureBaseVo;
import com.jalberio.wear.phone.data.vo.pressure.PressureDayVo;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.List;

/**
 * State of the pressure page: the date text, the day's range and the level of its average
 * (relaxed below 30, normal below 60, medium below 80, else high).
 */
public class PressureViewModel extends ViewModel {

    public final MutableLiveData<String> timeIntervalLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> timeIntervalPressureValueLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> timeIntervalPressureStatusLiveData = new MutableLiveData<>();

    /**
     * Loads the day holding time and returns its half-hour bars, empty ones included.
     */
    public List<PressureBaseVo.PressureChartData> load(Context context, long time) {
        long from = RelativeTimeUtil.getPeriodStart(time, RelativeTimeUtil.PERIOD_DAY);
        PressureDayVo vo = new PressureDayVo();
        vo.load(from, RelativeTimeUtil.getPeriodEnd(from, RelativeTimeUtil.PERIOD_DAY));
        List<PressureBaseVo.PressureChartData> bars = vo.getEntities();
        int max = 0;
        int min = Integer.MAX_VALUE;
        int sum = 0;
        int count = 0;
        for (PressureBaseVo.PressureChartData bar : bars) {
            // Bars of 0 are empty half-hours, kept out of the range and the average.
            if (bar.value > 0) {
                max = Math.max(max, bar.value);
                min = Math.min(min, bar.value);
                sum += bar.value;
                count++;
            }
        }
        timeIntervalLiveData.setValue(RelativeTimeUtil.getPeriodLabel(from, RelativeTimeUtil.PERIOD_DAY));
        // With no positive bar the range shows "--" and the level text is empty.
        if (count == 0) {
            timeIntervalPressureValueLiveData.setValue("--");
            timeIntervalPressureStatusLiveData.setValue("");
        } else {
            // Integer division: bars 25, 40 and 50 sum to 115, and 115 / 3 = 38, so the range is
            // "25-50" and the level normal.
            int avg = sum / count;
            // Each bound belongs to the higher level, so an average of exactly 30 is normal, 60 is
            // medium and 80 is high.
            int level = avg < 30 ? R.string.pressure_auto_relax : avg < 60 ? R.string.pressure_auto_normal
                    : avg < 80 ? R.string.pressure_auto_medium : R.string.pressure_auto_high;
            timeIntervalPressureValueLiveData.setValue(min + "-" + max);
            timeIntervalPressureStatusLiveData.setValue(context.getString(level));
        }
        return bars;
    }
}
