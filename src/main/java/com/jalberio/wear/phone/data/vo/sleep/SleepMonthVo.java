/*
 * Builds one calendar month of sleep data for a bar chart and summary figures. createTestData
 * chains one SleepDayVo test set per day of the month. The inner Parser maps each HealthEntity
 * record to a per-day SleepBarCharData slot, summing segment durations by stage value 0 to 3. It
 * then averages the nonzero sleep and deep-sleep grades, picks the highlighted bar and the chart
 * maximum, and calls statisticData. statisticData parses every record again and writes per-day
 * averages into the fields inherited from SleepBaseVo. Both passes share one SleepParseImpl and
 * read its analysis right after each parse call.
 */
package com.jalberio.wear.phone.data.vo.sleep;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.parse.SleepParseImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepMonthVo extends SleepBaseVo {

    @Override
    public List<HealthEntity> createTestData(long baseTime, long now) {
        // Only the later days start at midnight, because the first SleepDayVo call still gets the
        // original baseTime. With baseTime at 14:00 on the 3rd, calls go at 14:00 on the 3rd, then
        // midnight on the 4th, the 5th and so on.
        long dayStart = CalendarUtil.removeTime(baseTime);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);

        List<HealthEntity> list1 = new ArrayList<>();
        List<HealthEntity> temp;
        // Calendar.MONTH is zero-based, hence the +1. The loop runs once per day of that month
        // counted from baseTime, so a start on day 3 of a 30-day month still makes 30 calls and
        // the last ones fall into the next month.
        int days = CalendarUtil.getDaysOfMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        for (int i = 0; i < days; i++) {
            temp = new SleepDayVo().createTestData(baseTime, baseTime);
            list1.addAll(temp);
            c.add(Calendar.DATE, 1);
            baseTime = c.getTimeInMillis();
        }
        return list1;
    }

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    /**
     * Reads and writes the outer instance's fields (analysis, startTime, highLightIndex, max,
     * napList and the sleep totals), so parse and statisticData must run on the same SleepMonthVo.
     */
    private class Parser implements IParserModify<ParseEntity> {
        /**
         * One instance serves every record in both passes. Its analysis holds only the latest
         * parse result, so it must be read before the next parse call.
         */
        private SleepParseImpl parser = new SleepParseImpl();

        @Override
        public List<ParseEntity> parse(List<HealthEntity> list) {
            List<ParseEntity> newList = new ArrayList<>();
            // A fresh Analysis on each call keeps grades from an earlier parse out of this result.
            analysis = new SleepParseImpl.Analysis();
            int temp;
            Calendar c1 = Calendar.getInstance();
            // The slot count comes from the inherited startTime, not from the records, so the bar
            // count matches the month being shown.
            c1.setTimeInMillis(startTime);
            int days = CalendarUtil.getDaysOfMonth(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH) + 1);

            // Slot i stands for day i + 1, so days without records still appear as bars.
            for (int i = 0; i < days; i++) {
                SleepBarCharData data1 = new SleepBarCharData();
                data1.data = new float[4];
                data1.index = i;
                newList.add(data1);
            }

            int analysisSleepGrade = 0;
            int sleepGradeCount = 0;
            int analysisDeepSleepGrade = 0;
            int deepSleepGradeCount = 0;

            highLightIndex = -1;
            SleepParseImpl.Analysis analysis1;
            Calendar c = Calendar.getInstance();
            for (HealthEntity entity : list) {
                List<ParseEntity> recordByte2List;
                recordByte2List = parser.parse(entity);

                // Zero grades are skipped so that ungraded days don't lower the average. Grades
                // 80, 0 and 90 give 170 / 2 = 85.
                analysis1 = parser.analysis;

                //睡眠评分
                if (analysis1.analysisSleepGrade != 0) {
                    analysisSleepGrade += analysis1.analysisSleepGrade;
                    sleepGradeCount++;
                }

                //深睡评分
                if (analysis1.analysisDeepSleepGrade != 0) {
                    analysisDeepSleepGrade += analysis1.analysisDeepSleepGrade;
                    deepSleepGradeCount++;
                }


                c.setTimeInMillis(entity.getTime());
                temp = c.get(Calendar.DAY_OF_MONTH);

                // DAY_OF_MONTH is 1-based, so a record from the 15th lands in slot 14. A record
                // dated past the last slot, such as the 31st against 30 slots, would throw
                // IndexOutOfBoundsException.
                SleepBarCharData data = (SleepBarCharData) newList.get(temp - 1);
                //初始状态下睡眠总时长等于上一步赋值的总时长
                data.sleepTime = parser.analysis.time_total;
                data.data = new float[4];

                for (ParseEntity data2 : recordByte2List) {
                    // Values 0 to 3 index the stage columns: deep, light, REM and awake, in the
                    // same order statisticData uses. Higher values are left out of the bars.
                    if ((int) data2.getValue() < 4) {
                        data.data[(int) data2.getValue()] += data2.getEndTime() - data2.getStartTime();
                    }
                }
            }
            // Integer division truncates the average. If no grade was nonzero, the analysis grades
            // stay as created.
            if (analysisSleepGrade != 0 && sleepGradeCount != 0) {
                analysis.analysisSleepGrade = analysisSleepGrade / sleepGradeCount;
            }
            if (analysisDeepSleepGrade != 0 && deepSleepGradeCount != 0) {
                analysis.analysisDeepSleepGrade = analysisDeepSleepGrade / deepSleepGradeCount;
            }

            // max tracks the tallest stacked bar. highLightIndex ends as the one-based position of
            // the last day with any data.
            for (int i = 0; i < newList.size(); i++) {
                SleepBarCharData data = (SleepBarCharData) newList.get(i);
                float t = data.data[0] + data.data[1] + data.data[2] + data.data[3];
                max = Math.max(t, max);
                if (t != 0) {
                    highLightIndex = i + 1;
                }
            }

            if (highLightIndex == -1) {
                // When there is no data, the middle bar is highlighted: 31 slots give
                // Math.round(15.5) = 16, and 30 slots give 15.
                highLightIndex = Math.round(newList.size() / 2f);
            }
            statisticData(list);
            return newList;
        }

        private void statisticData(List<HealthEntity> data) {
            int day = 0, napDay = 0;
            long napTime = 0;
            long stagedNapTime = 0;
            long deepSleepTime = 0;
            long lightSleepTime = 0;
            long remSleepTime = 0;
            long awakeTime = 0;
            int awakeNum = 0;
            // A record counts toward day when any of its segments has a value below 4, and toward
            // napDay when any segment is a nap. One record can count for both.
            for (HealthEntity entity : data) {
                List<ParseEntity> datas = parser.parse(entity);
                boolean hasData = false, hasNap = false;
                for (ParseEntity temp : datas) {
                    int value = (int) temp.getValue();
                    if (value < 4) {
                        hasData = true;
                    }
                    if (value == 0) {
                        deepSleepTime += temp.getEndTime() - temp.getStartTime();
                    } else if (value == 1) {
                        lightSleepTime += temp.getEndTime() - temp.getStartTime();
                    } else if (value == 2) {
                        remSleepTime += temp.getEndTime() - temp.getStartTime();
                    } else if (value == 3) {
                        awakeTime += temp.getEndTime() - temp.getStartTime();
                        awakeNum++;
                    }
                    // Nap segments with a value below 4 were already added to a stage total above.
                    // stagedNapTime records that overlap so it can be taken out of the overall
                    // total.
                    if (temp.isNapTime()) {
                        napTime += temp.getEndTime() - temp.getStartTime();
                        if (value < 4) {
                            stagedNapTime += temp.getEndTime() - temp.getStartTime();
                        }
                        hasNap = true;
                    }
                }
                if (hasData)
                    day++;
                if (hasNap)
                    napDay++;
            }
            napList = new ArrayList<>();
            // Nap figures are averaged over days that had naps, so 3600 over 2 nap days gives
            // 1800. With no nap day, napList stays empty.
            if (napDay != 0) {
                //小睡持续时间
                Nap nap = new Nap(0, (napTime / napDay));
                napList.add(nap);
                napTime /= napDay;
                stagedNapTime /= napDay;
            }
            //夜间睡眠
            long darkSleepTime = deepSleepTime + remSleepTime + awakeTime + lightSleepTime;
            // Stage totals and the awake count become per-day averages using integer division, so
            // 5 awake segments over 2 days give 2. The division is skipped when no day had stage
            // data, which leaves the totals at zero.
            if (day != 0) {
                darkSleepTime /= day;
                deepSleepTime /= day;
                lightSleepTime /= day;
                remSleepTime /= day;
                awakeTime /= day;
                awakeNum /= day;
            }
            // Results go into the outer fields. allSleepTime then adds only nap time whose value
            // is 4 or more, because the staged part is already inside the stage sums.
            SleepMonthVo.this.darkSleepTime = darkSleepTime;
            SleepMonthVo.this.deepSleepTime = deepSleepTime;
            SleepMonthVo.this.lightSleepTime = lightSleepTime;
            SleepMonthVo.this.remSleepTime = remSleepTime;
            SleepMonthVo.this.awakeTime = awakeTime;
            SleepMonthVo.this.napSleepTime = napTime;
            SleepMonthVo.this.awakeNum = awakeNum;
            //总睡眠
            SleepMonthVo.this.allSleepTime = darkSleepTime + napTime - stagedNapTime;
        }
    }


}
