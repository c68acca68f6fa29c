/*
 * Builds a Monday-first week of sleep data for a bar chart and summary figures. createTestData
 * concatenates seven SleepDayVo test sets, one per day. The inner Parser maps records to seven
 * SleepBarCharData slots by weekday, summing stage durations for values 0 to 3. It then averages
 * the nonzero sleep and deep-sleep grades and sets the highlighted bar and the chart maximum.
 * Finally statisticData parses the records a second time and stores per-day stage, awake and nap
 * averages in the inherited fields. One SleepParseImpl serves both passes, and its analysis is
 * read straight after each parse.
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

public class SleepWeekVo extends SleepBaseVo {
    @Override
    public List<HealthEntity> createTestData(long baseTime, long now) {
        // Each step after the first starts at midnight, while the first SleepDayVo call receives
        // the caller's baseTime unchanged. The Calendar advances one date per step, seven steps in
        // total.
        long dayStart = CalendarUtil.removeTime(baseTime);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart);

        List<HealthEntity> list = new ArrayList<>();
        List<HealthEntity> temp;

        for (int i = 0; i < 7; i++) {
            temp = new SleepDayVo().createTestData(baseTime, baseTime);
            list.addAll(temp);
            c.add(Calendar.DATE, 1);
            baseTime = c.getTimeInMillis();
        }
        return list;
    }

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    private class Parser implements IParserModify<ParseEntity> {

        /**
         * Shared by parse and statisticData. Its analysis reflects only the most recent parse
         * call.
         */
        private SleepParseImpl sleepParse = new SleepParseImpl();
        @Override
        public List<ParseEntity> parse(List<HealthEntity> list) {
            List<ParseEntity> newList = new ArrayList(7);
            // Replacing analysis drops grades from any previous call before the new averages are
            // set.
            analysis = new SleepParseImpl.Analysis();
            int temp;
            // Slots are created up front so weekdays without records still have an entry. Slot i
            // stands for Monday + i.
            for (int i = 0; i < 7; i++) {
                SleepBarCharData data = new SleepBarCharData();
                data.index = i;
                newList.add(data);
            }

            highLightIndex = -1;
            int analysisSleepGrade = 0;
            int sleepGradeCount = 0;
            int analysisDeepSleepGrade = 0;
            int deepSleepGradeCount = 0;

            SleepParseImpl.Analysis analysis1;
            Calendar c = Calendar.getInstance();
            for (HealthEntity entity : list) {
                List<ParseEntity> recordByte2List = sleepParse.parse(entity);

                // This must be read straight after parse, because the next call replaces it. Zero
                // grades are excluded, so grades 70 and 0 average to 70.
                analysis1 = sleepParse.analysis;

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
                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting 2 gives Monday 0
                // through Saturday 5, and Sunday gives -1, which the next line moves to 6.
                temp = c.get(Calendar.DAY_OF_WEEK) - 2;
                temp = temp == -1 ? 6 : temp; //星期日处理
                SleepBarCharData data = (SleepBarCharData) newList.get(temp);
                data.data = new float[4];
                data.index = temp;
                //初始状态下睡眠总时长等于上一步赋值的总时长
                data.sleepTime = analysis1.time_total;

                for (ParseEntity data2 : recordByte2List) {
                    // Values 0 to 3 index the four stage columns. Other values don't appear in the
                    // bars.
                    if ((int) data2.getValue() < 4) {
                        data.data[(int) data2.getValue()] += data2.getEndTime() - data2.getStartTime();
                    }
                }
            }
            // Averages use integer division: 85 + 90 + 88 over three graded records gives 263 / 3
            // = 87.
            if (analysisSleepGrade != 0 && sleepGradeCount != 0) {
                analysis.analysisSleepGrade = analysisSleepGrade / sleepGradeCount;
            }
            if (analysisDeepSleepGrade != 0 && deepSleepGradeCount != 0) {
                analysis.analysisDeepSleepGrade = analysisDeepSleepGrade / deepSleepGradeCount;
            }

            // highLightIndex ends one past the slot of the last weekday with data. A week with
            // data only on Wednesday (slot 2) yields 3.
            for (int i = 0; i < newList.size(); i++) {
                SleepBarCharData data = (SleepBarCharData) newList.get(i);
                float t = data.data[0] + data.data[1] + data.data[2] + data.data[3];
                max = Math.max(t, max);
                if (t != 0) {
                    highLightIndex = i + 1;
                }
            }
            if (highLightIndex == -1) {
                // With no data, the middle of seven slots is highlighted: Math.round(3.5) = 4.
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
            // hasData marks a record with any stage value below 4. hasNap marks a record with any
            // nap segment, whatever its value.
            for (HealthEntity entity : data) {
                List<ParseEntity> datas = sleepParse.parse(entity);
                boolean hasData = false, hasNap = false;
                for (ParseEntity temp : datas) {
                    int value = (int) temp.getValue();
                    if (value < 4)
                        hasData = true;
                    if (value == 0) {
                        deepSleepTime += temp.getEndTime() - temp.getStartTime();
                    } else if (value == 1) {
                        lightSleepTime += temp.getEndTime() - temp.getStartTime();
                    } else if (value == 2) {
                        remSleepTime += temp.getEndTime() - temp.getStartTime();
                    }else if (value == 3) {
                        awakeTime +=  temp.getEndTime() - temp.getStartTime();
                        awakeNum++;
                    }
                    // Nap segments with values 0 to 3 were already summed into a stage above.
                    // stagedNapTime keeps that overlap.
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
            // Nap time is divided by the number of records with a nap, not by day. With no nap
            // record, napList is left empty.
            if (napDay != 0) {
                //小睡持续时间
                Nap nap = new Nap(0, (napTime / napDay));
                napList.add(nap);
                napTime /= napDay;
                stagedNapTime /= napDay;
            }
            //夜间睡眠
            long darkSleepTime = deepSleepTime + remSleepTime + awakeTime + lightSleepTime;
            // The division is skipped when no record had stage data, which leaves the totals at
            // zero instead of dividing by zero. awakeNum truncates, so 3 over 2 gives 1.
            if (day != 0) {
                darkSleepTime /= day;
                deepSleepTime /= day;
                lightSleepTime /= day;
                remSleepTime /= day;
                awakeTime /= day;
                awakeNum /= day;
            }
            // allSleepTime is the nightly average plus the nap average minus its staged part. Only
            // nap time with a value of 4 or more is added on top.
            SleepWeekVo.this.darkSleepTime = darkSleepTime;
            SleepWeekVo.this.deepSleepTime = deepSleepTime;
            SleepWeekVo.this.lightSleepTime = lightSleepTime;
            SleepWeekVo.this.remSleepTime = remSleepTime;
            SleepWeekVo.this.awakeTime = awakeTime;
            SleepWeekVo.this.napSleepTime = napTime;
            SleepWeekVo.this.awakeNum = awakeNum;
            //总睡眠
            SleepWeekVo.this.allSleepTime = darkSleepTime + napTime - stagedNapTime;
        }
    }





}
