/*
 * Loads one local day's step records, adds up all their values, and publishes the date label and
 * the total. It returns the records unchanged for the chart. setValue means it must run on the
 * main thread.
 */
package com.jalberio.wear.phone.ui.health.step;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.step.StepDayVo;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.List;

/**
 * State of the step page: the date text and the day's step total.
 */
public class StepViewModel extends ViewModel {

    public final MutableLiveData<String> timeIntervalLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> timeIntervalStepLiveData = new MutableLiveData<>();

    /**
     * Loads the day holding time and returns its half-hour step records.
     */
    public List<ParseEntity> load(long time) {
        long from = RelativeTimeUtil.getPeriodStart(time, RelativeTimeUtil.PERIOD_DAY);
        StepDayVo vo = new StepDayVo();
        vo.load(from, RelativeTimeUtil.getPeriodEnd(from, RelativeTimeUtil.PERIOD_DAY));
        List<ParseEntity> records = vo.getEntities();
        // Every record counts, with no filter. For example, 120, 0 and 340 give "460". A day with
        // no records shows "0", not "--".
        int steps = 0;
        for (ParseEntity record : records) {
            steps += record.getValue();
        }
        timeIntervalLiveData.setValue(RelativeTimeUtil.getPeriodLabel(from, RelativeTimeUtil.PERIOD_DAY));
        timeIntervalStepLiveData.setValue(String.valueOf(steps));
        return records;
    }
}
