/*
 * Year view built on the month view. Its Parser folds any number of daily records into 12 monthly
 * bars, each holding the highest and lowest positive reading of that month. It also sets max, min
 * and highLightIndex on the outer view. createTestData steps month by month from startTime to
 * endTime, collecting the month view's daily records.
 */
package com.jalberio.wear.phone.data.vo.blood_oxygen;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.BloodOxygenParseImpl;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 血氧年数据
 */
public class BloodOxygenYearVo extends BloodOxygenMonthVo {

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    /**
     * 解析每天数据，按月统计最大值和最小值
     */
    private class Parser implements IParserModify<ParseEntity> {
        private BloodOxygenParseImpl parser;

        public Parser() {
            parser = new BloodOxygenParseImpl();
        }

        @Override
        public List<ParseEntity> parse(List<HealthEntity> data) {
            //数据解析步骤
            List<ParseEntity> result = new ArrayList<>();

            //12个月记录数据
            Integer[] valueAvg = new Integer[12];
            // valueAvg keeps each month's highest value rather than an average; VALUE_MIN marks a
            // month with no data yet.
            for (int resultIndex = 0; resultIndex < 12; resultIndex++) {
                valueAvg[resultIndex] = VALUE_MIN;
            }
            Integer[] valueKMin = new Integer[12];
            for (int resultIndex = 0; resultIndex < 12; resultIndex++) {
                // valueKMin keeps each month's lowest value; VALUE_MAX marks a month with no data
                // yet.
                valueKMin[resultIndex] = VALUE_MAX;
            }
            //将数据按照月进行分类
            if (!data.isEmpty()) {
                //按月
                Calendar calendar = Calendar.getInstance();
                HealthEntity entity;
                List<HealthEntity> tempList;
                for (int i = 0; i < data.size(); i++) {
                    entity = data.get(i);
                    calendar.setTimeInMillis(entity.getTime());
                    calendar.setTimeInMillis(entity.getTime());
                    //按月分组
                    int monthIndex = calendar.get(Calendar.MONTH);
                    int monthDataSum = valueAvg[monthIndex];
                    tempList = new ArrayList<>();
                    tempList.add(entity);
                    // Each record is parsed on its own, and every positive entry widens its
                    // month's range.
                    List<ParseEntity> days = parser.parse(tempList);

                    //需要比较
                    int monthMax = valueAvg[monthIndex];
                    int monthMin = valueKMin[monthIndex];
                    for (ParseEntity parseEntity : days) {
                        int value = (int) parseEntity.getValue();
                        if (value > 0) {
                            monthMax = Math.max(monthMax, value);
                            monthMin = Math.min(monthMin, value);
                        }
                    }

                    valueKMin[monthIndex] = monthMin;
                    valueAvg[monthIndex] = monthMax;
                }
            }

            int max = VALUE_MIN;
            int min = VALUE_MAX;
            // With no month holding data the highlight stays on month 6; otherwise it moves to the
            // last month that has data.
            highLightIndex = Math.round(12 / 2.0f);
            //转换数据为BarCharData
            for (int i = 0; i < valueAvg.length; i++) {
                BloodOxygenBarCharData barCharData;
                int avgValue = valueAvg[i];
                int kMinValue = valueKMin[i];
                // Both sentinels change together on any positive value, so a month with no
                // positive reading gets a zero bar.
                if (avgValue != VALUE_MIN && kMinValue != VALUE_MAX) {
                    //构造数据
                    barCharData = new BloodOxygenBarCharData(i + 1, avgValue, kMinValue);
                    max = Math.max(avgValue, max);
                    min = Math.min(kMinValue, min);
                    //设置数据显示的最后一位数据，选中的，同时也是高亮的
                    highLightIndex = (i + 1);
                } else {
                    barCharData = new BloodOxygenBarCharData(i + 1, 0, 0);
                }
                result.add(barCharData);
            }

            BloodOxygenYearVo.this.max = max;
            BloodOxygenYearVo.this.min = min;
            return result;
        }
    }

    @Override
    public List<HealthEntity> createTestData(long startTime, long endTime) {
        //生成1年的模拟数据
        List<HealthEntity> data = new ArrayList<>();

        //生成月数据
        BloodOxygenMonthVo monthVo;

        //从开始时间逐月生成
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        long lastTime = startTime;

        // One month per pass: from the first of a month to the first of the same month a year
        // later makes 12 passes, each adding one record per day of its month.
        while (lastTime < endTime) {
            calendar.add(Calendar.MONTH, 1);
            long nextTime = calendar.getTimeInMillis();
            monthVo = new BloodOxygenMonthVo();
            data.addAll(monthVo.createTestData(lastTime, nextTime));
            lastTime = nextTime;
        }
        return data;
    }
}
