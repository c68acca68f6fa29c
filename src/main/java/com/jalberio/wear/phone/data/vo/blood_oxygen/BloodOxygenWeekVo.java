/*
 * Builds a week of blood oxygen bars. load sets startTime and hands the generated day entities to
 * the inner Parser, which getParser returns. The Parser runs each entity through
 * BloodOxygenParseImpl and tracks each day's highest and lowest positive reading. It then emits
 * one bar per day and writes the week's overall max, min and highLightIndex onto the outer object.
 * getDataAllCount fixes the number of bars and getDayOfPosition fixes the slot of a time, so a
 * subclass can override both for another period.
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
 * 血氧周数据: one bar per day, Monday first, spanning the day's lowest to highest reading.
 */
public class BloodOxygenWeekVo extends BloodOxygenBaseVo {

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    /**
     * Groups the day entities by getDayOfPosition and keeps each day's highest and lowest positive
     * reading.
     */
    private class Parser implements IParserModify<ParseEntity> {
        private BloodOxygenParseImpl parser = new BloodOxygenParseImpl();

        @Override
        public List<ParseEntity> parse(List<HealthEntity> data) {
            int count = getDataAllCount(startTime);
            int[] dayMax = new int[count];
            int[] dayMin = new int[count];
            for (int i = 0; i < count; i++) {
                // These are sentinels: a day whose max is still VALUE_MIN after the loop had no
                // positive reading.
                dayMax[i] = VALUE_MIN;
                dayMin[i] = VALUE_MAX;
            }
            for (HealthEntity entity : data) {
                // The position must be below count, or the array write throws. With 7 slots and a
                // Monday-to-Sunday mapping it always fits.
                int position = getDayOfPosition(entity.getTime());
                // Each entity is parsed on its own so its readings count only toward its own day.
                List<HealthEntity> day = new ArrayList<>();
                day.add(entity);
                for (ParseEntity parseEntity : parser.parse(day)) {
                    int value = parseEntity.getValue();
                    // Zero readings are treated as gaps. Example: readings 0, 95 and 98 give the
                    // day a max of 98 and a min of 95.
                    if (value > 0) {
                        dayMax[position] = Math.max(dayMax[position], value);
                        dayMin[position] = Math.min(dayMin[position], value);
                    }
                }
            }

            List<ParseEntity> result = new ArrayList<>();
            int max = VALUE_MIN;
            int min = VALUE_MAX;
            // The default is the middle bar, round(7 / 2.0) = round(3.5) = 4. Each day with data
            // overwrites it, so it ends on the last such day, counted from 1.
            highLightIndex = Math.round(count / 2.0f);
            for (int i = 0; i < count; i++) {
                if (dayMax[i] != VALUE_MIN) {
                    result.add(new BloodOxygenBarCharData(i + 1, dayMax[i], dayMin[i]));
                    max = Math.max(dayMax[i], max);
                    min = Math.min(dayMin[i], min);
                    highLightIndex = i + 1;
                } else {
                    // Days without data still get a zero bar so the x positions stay 1 to count
                    // with no gaps.
                    result.add(new BloodOxygenBarCharData(i + 1, 0, 0));
                }
            }
            // The locals shadow the outer fields, hence the qualified names. If no day had data,
            // these stay VALUE_MIN and VALUE_MAX, so hasData returns false.
            BloodOxygenWeekVo.this.max = max;
            BloodOxygenWeekVo.this.min = min;
            return result;
        }
    }

    /**
     * One day entity per day of the period from startTime; endTime is not used.
     */
    @Override
    public List<HealthEntity> createTestData(long startTime, long endTime) {
        List<HealthEntity> data = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        for (int x = 0; x < getDataAllCount(startTime); x++) {
            data.addAll(new BloodOxygenDayVo().createTestData(calendar.getTimeInMillis(), calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return data;
    }

    /**
     * Bar position of a day: Monday 0 to Sunday 6.
     */
    protected int getDayOfPosition(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Sunday gives (1 + 5) % 7 = 6, Monday
        // gives 7 % 7 = 0 and Saturday gives 12 % 7 = 5.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    protected int getDataAllCount(long startTime) {
        return 7;
    }
}
