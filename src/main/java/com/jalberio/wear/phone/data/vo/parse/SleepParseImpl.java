package com.jalberio.wear.phone.data.vo.parse;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.sleep.SleepAnalyzer;

import java.util.List;

/**
 * Parses the sleep of one day: the entity only marks the day (its time), and SleepAnalyzer reads
 * that day's summaries and stage points from the device store. Each call replaces analysis with
 * the totals of the parsed day.
 */
public class SleepParseImpl implements IParser<ParseEntity> {

    public Analysis analysis = new Analysis();

    /**
     * Totals of one parsed day. Stage times are in seconds, time_total in milliseconds; grades are 0
     * when not graded.
     */
    public static class Analysis {
        public long time_total;
        public long time_awake;
        public long time_REMP;
        public long time_light;
        public long time_deep;
        public long time_catnap;
        public int analysisAwakeTime;
        public int analysisDeepSleepRatio;
        public int analysisLightSleepRatio;
        public int analysisREMRatio;
        public int analysisAwakeSleepRatio;
        public int analysisSleepGrade;
        public int analysisDeepSleepGrade;
    }

    @Override
    public List<ParseEntity> parse(HealthEntity healthEntity) {
        SleepAnalyzer analyzer = new SleepAnalyzer();
        analyzer.analysis(healthEntity.getTime());

        analysis = new Analysis();
        analysis.time_awake = analyzer.getTime_awake();
        analysis.time_REMP = analyzer.getTime_rem();
        analysis.time_light = analyzer.getTime_light();
        analysis.time_deep = analyzer.getTime_deep();
        analysis.time_catnap = analyzer.getTime_nap();
        analysis.analysisAwakeTime = analyzer.getAwakeTimes();
        long sleep = analyzer.getAllSleepTime();
        if (sleep > 0) {
            analysis.analysisDeepSleepRatio = (int) (analysis.time_deep * 100 / sleep);
            analysis.analysisLightSleepRatio = (int) (analysis.time_light * 100 / sleep);
            analysis.analysisREMRatio = (int) (analysis.time_REMP * 100 / sleep);
            analysis.analysisAwakeSleepRatio = (int) (analysis.time_awake * 100 / sleep);
        }
        grade(analysis, sleep);
        analysis.time_total = sleep * 1000;
        return analyzer.getEntities();
    }

    /**
     * Grades a day of sleep seconds: the sleep grade is the share of an eight-hour sleep reached,
     * the deep-sleep grade the share of a quarter of the sleep spent deep, each at most 100.
     */
    public static void grade(Analysis analysis, long sleep) {
        if (sleep > 0) {
            analysis.analysisSleepGrade = (int) Math.min(100, sleep * 100 / (8 * 3600));
            analysis.analysisDeepSleepGrade = (int) Math.min(100, analysis.time_deep * 400 / sleep);
        }
    }
}
