/*
 * Builds a twelve-month year of sleep data for a bar chart and summary figures. createTestData
 * walks month by month from baseTime up to now and gathers SleepMonthVo test data. The inner
 * Parser places each record in the slot for its calendar month and accumulates stage durations and
 * total sleep time there, using its own local SleepParseImpl. statisticData then parses every
 * record again with the field parser. It averages the nonzero sleep and deep-sleep grades and
 * computes per-day stage, awake and nap figures, which go into the inherited fields.
 */
package com.jalberio.wear.phone.data.vo.sleep;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.parse.SleepParseImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepYearVo extends SleepBaseVo {
    @Override
    public List<HealthEntity> createTestData(long baseTime, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(baseTime);
        long endTime;
        SleepMonthVo vo;
        List<HealthEntity> data;
        List<HealthEntity> list = new ArrayList<>();
        // Each pass covers one calendar month starting at baseTime. From January 1 with now on
        // March 15, it runs for January, February and March, since March 1 is still before now.
        while (baseTime < now) {
            c.add(Calendar.MONTH, 1);
            endTime = c.getTimeInMillis();
            vo = new SleepMonthVo();
            data = vo.createTestData(baseTime, endTime);
            list.addAll(data);
            baseTime = endTime;
        }
        return list;
    }

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    private class Parser implements IParserModify<ParseEntity> {

        /**
         * Used only by statisticData, which reads the grades from its analysis after each parse.
         */
        private SleepParseImpl sleepParse = new SleepParseImpl();
        @Override
        public List<ParseEntity> parse(List<HealthEntity> list) {
            List<ParseEntity> newList = new ArrayList(12);
            analysis = new SleepParseImpl.Analysis();
            // Slot i is Calendar.MONTH value i, so January is 0 and December is 11. Months without
            // records still get a slot.
            for (int i = 0; i < 12; i++) {
                SleepBarCharData data = new SleepBarCharData();
                data.index = i;
                newList.add(data);
            }

            int temp;
            // A separate parser for the chart pass. Its analysis supplies time_total for each
            // record.
            SleepParseImpl parser = new SleepParseImpl();
            Calendar c = Calendar.getInstance();
            highLightIndex = -1;
            for (HealthEntity entity : list) {
                c.setTimeInMillis(entity.getTime());
                // Calendar.MONTH is zero-based, so it indexes the slots directly. Records with the
                // same month from different years share a slot.
                temp = c.get(Calendar.MONTH);
                // After parsing, the record's time_total is added to its month. Two nights of 420
                // and 480 in one month give 900 in that slot.
                List<ParseEntity> recordByte2List = parser.parse(entity);
                for (ParseEntity data : recordByte2List) {
                    // Only stage values 0 to 3 feed the stacked bar.
                    if ((int) data.getValue() < 4) {
                        SleepBarCharData data1 = (SleepBarCharData) newList.get(temp);
                        data1.data[(int) data.getValue()] += data.getEndTime() - data.getStartTime();
                    }
                }
                //睡眠总时长按每条记录的总时长累加
                ((SleepBarCharData) newList.get(temp)).sleepTime += parser.analysis.time_total;
            }
            for (int i = 0; i < newList.size(); i++) {
                SleepBarCharData data = (SleepBarCharData) newList.get(i);
                float t = data.data[0] + data.data[1] + data.data[2] + data.data[3];
                max = Math.max(t, max);
                // highLightIndex ends one past the index of the last month with data, so data
                // through June (index 5) gives 6.
                if (t != 0) {
                    highLightIndex = i + 1;
                }
            }
            if (highLightIndex == -1) {
                // With no data, 12 slots give Math.round(6.0) = 6.
                highLightIndex = Math.round(newList.size() / 2f);
            }
            statisticData(list);
            return newList;
        }

        private void statisticData(List<HealthEntity> data) {
            int analysisSleepGrade = 0;
            int sleepGradeCount = 0;
            int analysisDeepSleepGrade = 0;
            int deepSleepGradeCount = 0;

            SleepParseImpl.Analysis analysis1;
            long napTime = 0;
            long stagedNapTime = 0;
            int day = 0, napDay = 0;
            long deepSleepTime = 0;
            long lightSleepTime = 0;
            long remSleepTime = 0;
            long awakeTime = 0;
            int awakeNum = 0;
            for (HealthEntity entity : data) {
                List<ParseEntity> datas = sleepParse.parse(entity);

                // This is read before the next parse replaces it. Only nonzero grades are summed
                // and counted.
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

                boolean hasData = false, hasNap = false;
                for (ParseEntity temp : datas) {
                    int value = (int) temp.getValue();
                    // A nap segment sets hasNap and any other segment sets hasData, whatever its
                    // value. A record made only of naps therefore adds to napDay but not to day.
                    if (temp.isNapTime())
                        hasNap = true;
                    else hasData = true;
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
                    // Nap segments with values 0 to 3 were already added to a stage total above.
                    // stagedNapTime tracks that overlap for the final total.
                    if (temp.isNapTime()) {
                        napTime += temp.getEndTime() - temp.getStartTime();
                        if (value < 4) {
                            stagedNapTime += temp.getEndTime() - temp.getStartTime();
                        }
                    }
                }
                if (hasNap)
                    napDay++;
                if (hasData)
                    day++;
            }
            // Integer averages over the graded records. If no grade was nonzero, the analysis
            // grades keep their initial values.
            if (analysisSleepGrade != 0 && sleepGradeCount != 0) {
                analysis.analysisSleepGrade = analysisSleepGrade / sleepGradeCount;
            }
            if (analysisDeepSleepGrade != 0 && deepSleepGradeCount != 0) {
                analysis.analysisDeepSleepGrade = analysisDeepSleepGrade / deepSleepGradeCount;
            }
            napList = new ArrayList<>();
            // Nap figures are averaged per record that had a nap. With none, napList stays empty
            // and the nap totals stay zero.
            if (napDay != 0) {
                //小睡持续时间
                Nap nap = new Nap(0, (napTime / napDay));
                napList.add(nap);
                napTime /= napDay;
                stagedNapTime /= napDay;
            }
            //夜间睡眠
            long darkSleepTime = deepSleepTime + lightSleepTime + remSleepTime + awakeTime;
            // Per-day averages use integer division and are skipped when day is zero, so 7 awake
            // segments over 3 days give 2.
            if (day != 0) {
                darkSleepTime /= day;
                deepSleepTime /= day;
                lightSleepTime /= day;
                remSleepTime /= day;
                awakeTime /= day;
                awakeNum /= day;
            }

            // allSleepTime adds only the nap time that has no stage value below 4, since the
            // staged part is already counted in darkSleepTime.
            SleepYearVo.this.darkSleepTime = darkSleepTime;
            SleepYearVo.this.deepSleepTime = deepSleepTime;
            SleepYearVo.this.lightSleepTime = lightSleepTime;
            SleepYearVo.this.remSleepTime = remSleepTime;
            SleepYearVo.this.awakeTime = awakeTime;
            SleepYearVo.this.napSleepTime = napTime;
            SleepYearVo.this.awakeNum = awakeNum;
            //总睡眠
            SleepYearVo.this.allSleepTime = darkSleepTime + napTime - stagedNapTime;
        }
    }


}
