/*
 * Month view that inherits its other behavior from BloodOxygenWeekVo. It builds its input by
 * calling the day view's createTestData once per day, counting as many days as startTime's month
 * has.
 */
package com.jalberio.wear.phone.data.vo.blood_oxygen;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 血氧月数据
 */
public class BloodOxygenMonthVo extends BloodOxygenWeekVo {

    @Override
    public List<HealthEntity> createTestData(long startTime, long endTime) {
        //生成一个月的模拟数据
        List<HealthEntity> data = new ArrayList<>();

        //生成日数据
        BloodOxygenDayVo dayVo;

        //从第0天开始计数
        int x = 0;
        // Only the first call gets startTime with its time of day; later calls get local midnight
        // from calendar.
        long lastTime = startTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(CalendarUtil.removeTime(startTime));
        // Runs once per day of startTime's month, counted from startTime's day: starting on the
        // 1st of March gives 31 records, one for each day of March.
        while (x < getDataAllCount(startTime)) {
            dayVo = new BloodOxygenDayVo();
            data.addAll(dayVo.createTestData(lastTime, lastTime));
            //往后推一天
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            lastTime = calendar.getTimeInMillis();
            x++;
        }
        return data;
    }

    @Override
    protected int getDayOfPosition(long time) {
        // A day's position in the month comes from RelativeTimeUtil.
        return RelativeTimeUtil.getRelativeDayOfMonth(time);
    }

    @Override
    protected int getDataAllCount(long startTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        //获取本月一共有多少天
        int allDay = CalendarUtil.getDaysOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1);
        return allDay;
    }
}
