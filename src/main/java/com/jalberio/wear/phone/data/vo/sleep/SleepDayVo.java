/*
 * Produces one sleep day's figures. A single placeholder HealthEntity marks the day. The parser
 * uses that entity's time to run SleepAnalyzer, then copies totals, integer percentages, a grade
 * and durations multiplied by 1000 into the enclosing object's fields. The parsed result it
 * returns is the analyzer's segment list.
 */
package com.jalberio.wear.phone.data.vo.sleep;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.parse.SleepParseImpl;

import java.util.ArrayList;
import java.util.List;

public class SleepDayVo extends SleepBaseVo {
    private static final String TAG = "SleepDayVo";

    public SleepDayVo() {
    }

    /**
     * Creates exactly one entity at from, with its id from CalendarUtil.removeTime(from), the
     * object's own type, unsynced, space −1 and version 0.
     */
    @Override
    public List<HealthEntity> createTestData(long from, long to) {
        List<HealthEntity> datas = new ArrayList<>();

        HealthEntity data = new HealthEntity();
        data.setSync(false);
        data.setSpace((byte) -1);
        data.setId(CalendarUtil.removeTime(from));
        data.setTime(from);
        data.setVersion((byte) 0);
        data.setType(getType());

        datas.add(data);

        return datas;
    }


    /**
     * Returns a new Parser on each call, so each parse builds its own SleepAnalyzer and segment
     * list.
     */
    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    /**
     * Inner class that writes straight into the enclosing SleepDayVo's analysis and duration
     * fields.
     */
    private class Parser implements IParserModify<ParseEntity> {

        private SleepParseImpl parser = new SleepParseImpl();

        @Override
        public List<ParseEntity> parse(List<HealthEntity> entities) {
            // Null or empty input returns null and leaves the earlier analysis and fields as they
            // were.
            if(entities == null || entities.size() <= 0){
                return null;
            }

            analysis = new SleepParseImpl.Analysis();

            // Only the first entity's time is used; the analyzer loads the day's sleep itself from
            // BoxProxy.
            HealthEntity entity = entities.get(0);

            SleepAnalyzer analyzer = new SleepAnalyzer();
            analyzer.analysis(entity.getTime());

            analysis.time_awake = analyzer.getTime_awake();
            analysis.time_REMP = analyzer.getTime_rem();
            analysis.time_light = analyzer.getTime_light();
            analysis.time_deep = analyzer.getTime_deep();
            analysis.time_catnap = analyzer.getTime_nap();

            long sleep = analyzer.getAllSleepTime(); // 夜间睡眠与小睡时长之和

            // With no night or nap time, the ratios and fields are set to zero instead of being
            // divided by zero.
            if (sleep > 0) {
                analysis.analysisAwakeTime = analyzer.getAwakeTimes();
                // Truncated integer percent of night plus nap: deep 7200 out of 28800 gives 7200 ×
                // 100 / 28800 = 25.
                analysis.analysisDeepSleepRatio  = (int)(analysis.time_deep * 100/sleep);
                analysis.analysisLightSleepRatio = (int)(analysis.time_light * 100/sleep);
                analysis.analysisREMRatio = (int)(analysis.time_REMP * 100/sleep);
                analysis.analysisAwakeSleepRatio = (int)(analysis.time_awake * 100/sleep);
                SleepParseImpl.grade(analysis, sleep);

                // Durations are multiplied by 1000; night and nap come from differences of second
                // timestamps, so those two become milliseconds.
                allSleepTime = analyzer.getAllSleepTime() * 1000;
                darkSleepTime = analyzer.getNightSleepTime() * 1000;
                deepSleepTime = analysis.time_deep * 1000;
                lightSleepTime = analysis.time_light * 1000;
                remSleepTime = analysis.time_REMP * 1000;
                awakeTime = analysis.time_awake * 1000;
                napSleepTime = analysis.time_catnap * 1000;
                awakeNum = analysis.analysisAwakeTime;
            } else {
                analysis.analysisAwakeTime = 0;
                analysis.analysisDeepSleepRatio = 0;
                analysis.analysisLightSleepRatio = 0;
                analysis.analysisREMRatio = 0;

                allSleepTime = 0;
                darkSleepTime = 0;
                deepSleepTime = 0;
                lightSleepTime = 0;
                remSleepTime = 0;
                awakeTime = 0;
                napSleepTime = 0;
                awakeNum = 0;
            }

            // Segments are returned in both branches, so a day with no night or nap time can still
            // yield segments from accepted summaries that fit neither class.
            return analyzer.getEntities();
        }
    }
}
