/*
 * Computes one day's heart rate for the page. It finds the local day holding the time and loads
 * that day into HeartRateDayVo. It then keeps only the positive readings while tracking their
 * lowest and highest, publishes the date label and the range text, and returns the kept readings
 * for the chart. Both LiveData are set with setValue, so load must run on the main thread.
 */
package com.jalberio.wear.phone.ui.health.heartrate;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalberio.wear.phone.data.vo.heart_rate.HeartRateDayVo;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the heart-rate page: the date text and the day's range, such as "58-132", or "--"
 * without readings.
 */
public class HeartRateViewModel extends ViewModel {

    public final MutableLiveData<String> timeIntervalLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> timeIntervalHeartRateValueLiveData = new MutableLiveData<>();

    /**
     * Loads the day holding time and returns its readings, empty slots left out.
     */
    public List<ParseEntity> load(long time) {
        long from = RelativeTimeUtil.getPeriodStart(time, RelativeTimeUtil.PERIOD_DAY);
        HeartRateDayVo vo = new HeartRateDayVo();
        vo.load(from, RelativeTimeUtil.getPeriodEnd(from, RelativeTimeUtil.PERIOD_DAY));
        List<ParseEntity> readings = new ArrayList<>();
        // These starting values make the first kept reading replace both. With no kept reading,
        // min stays at MAX_VALUE, but the text becomes "--", so that value never shows.
        int max = 0;
        int min = Integer.MAX_VALUE;
        List<ParseEntity> samples = vo.getEntities();
        for (ParseEntity reading : samples) {
            // Readings of zero or below are empty slots. For example, 0, 72, 0, 95 keeps 72 and 95
            // and gives "72-95".
            if (reading.getValue() > 0) {
                readings.add(reading);
                max = Math.max(max, reading.getValue());
                min = Math.min(min, reading.getValue());
            }
        }
        timeIntervalLiveData.setValue(RelativeTimeUtil.getPeriodLabel(from, RelativeTimeUtil.PERIOD_DAY));
        timeIntervalHeartRateValueLiveData.setValue(readings.isEmpty() ? "--" : min + "-" + max);
        return readings;
    }
}
