package com.jalberio.wear.phone.ui.health.weight;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalberio.wear.phone.data.vo.weight.WeightDayVo;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.Locale;

/**
 * State of the weight page: the date text and the day's weight in kilograms, such as "62.5".
 */
public class WeightViewModel extends ViewModel {

    public final MutableLiveData<String> timeIntervalLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> timeIntervalWeightValueLiveData = new MutableLiveData<>();

    /**
     * Loads the day holding time; the returned value object holds its weight.
     */
    public WeightDayVo load(long time) {
        long from = RelativeTimeUtil.getPeriodStart(time, RelativeTimeUtil.PERIOD_DAY);
        WeightDayVo vo = new WeightDayVo();
        vo.load(from, RelativeTimeUtil.getPeriodEnd(from, RelativeTimeUtil.PERIOD_DAY));
        timeIntervalLiveData.setValue(RelativeTimeUtil.getPeriodLabel(from, RelativeTimeUtil.PERIOD_DAY));
        timeIntervalWeightValueLiveData.setValue(String.format(Locale.ENGLISH, "%.1f", vo.weight));
        return vo;
    }
}
