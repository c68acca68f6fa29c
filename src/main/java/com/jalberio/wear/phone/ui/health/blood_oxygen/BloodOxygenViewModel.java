package com.jalberio.wear.phone.ui.health.blood_oxygen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenBaseVo;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenDayVo;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenMonthVo;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenWeekVo;
import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenYearVo;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

/**
 * State of one blood oxygen page: the date text, the value text (the latest reading for a day,
 * the lowest to highest for longer periods, "--" without readings) and whether the % unit shows.
 */
public class BloodOxygenViewModel extends ViewModel {

    public final MutableLiveData<String> timeIntervalLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> timeIntervalBloodOxygenLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> timeIntervalBloodOxygenAvgVisibleLiveData = new MutableLiveData<>();

    /**
     * Loads the period of the given kind (RelativeTimeUtil.PERIOD_*) holding time; the returned
     * value object holds its bars.
     */
    public BloodOxygenBaseVo load(int period, long time) {
        long from = RelativeTimeUtil.getPeriodStart(time, period);
        BloodOxygenBaseVo vo;
        switch (period) {
            case RelativeTimeUtil.PERIOD_WEEK:
                vo = new BloodOxygenWeekVo();
                break;
            case RelativeTimeUtil.PERIOD_MONTH:
                vo = new BloodOxygenMonthVo();
                break;
            case RelativeTimeUtil.PERIOD_YEAR:
                vo = new BloodOxygenYearVo();
                break;
            default:
                vo = new BloodOxygenDayVo();
                break;
        }
        vo.load(from, RelativeTimeUtil.getPeriodEnd(from, period));
        String value;
        if (!vo.hasData()) {
            value = "--";
        } else if (vo instanceof BloodOxygenDayVo) {
            value = String.valueOf((int) ((BloodOxygenDayVo) vo).lastValue);
        } else {
            value = vo.min + "-" + vo.max;
        }
        timeIntervalLiveData.setValue(RelativeTimeUtil.getPeriodLabel(from, period));
        timeIntervalBloodOxygenLiveData.setValue(value);
        timeIntervalBloodOxygenAvgVisibleLiveData.setValue(vo.hasData());
        return vo;
    }
}
