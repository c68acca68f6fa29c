/*
 * Builds the blood-oxygen day view. createTestData reads one day of SpO2 readings from the device
 * store through BoxProxy and packs them into a single record of 48 half-hour byte slots. The inner
 * Parser reads such a record back through BloodOxygenParseImpl and returns 48 bars of half-hour
 * averages. Parsing also rewrites the inherited data_list, max, min and highLightIndex fields and
 * the lastValue and lastTime fields here, so these fields describe the last day parsed.
 */
package com.jalberio.wear.phone.data.vo.blood_oxygen;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.BloodOxygenParseImpl;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 血氧日数据
 */
public class BloodOxygenDayVo extends BloodOxygenBaseVo {

    /**
     * Value and start time of the last positive reading seen by the parser; lastValue resets to 0
     * on each parse, while lastTime keeps its old value when no reading is positive.
     */
    public float lastValue;
    public long lastTime;

    /**
     * Type code passed to BoxProxy.queryHrData to ask for SpO2 readings.
     */
    static final int BLE_HEALTH_TYPE_SPO2 = 2;

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    /**
     * 解析血氧日数据，每半小时一个点
     */
    private class Parser implements IParserModify<ParseEntity> {
        private BloodOxygenParseImpl parser;
        /**
         * Each Parser owns its own BloodOxygenParseImpl, which decodes a raw record into timed
         * readings.
         */
        public Parser() {
            parser = new BloodOxygenParseImpl();
        }

        /**
         * Only the first entity in data is parsed; an empty list gives 48 zero bars, with max left
         * at VALUE_MIN and min at VALUE_MAX.
         */
        @Override
        public List<ParseEntity> parse(List<HealthEntity> data) {
            List<ParseEntity> barCharDataList = new ArrayList<>();
            List<ParseEntity> parseBloodResult = new ArrayList<>();
            if (!data.isEmpty()) {
                HealthEntity entity = data.get(0);
                List<HealthEntity> parseData = new ArrayList<>();
                parseData.add(entity);
                parseBloodResult = parser.parse(parseData);
            }
            // Cleared before refilling so it holds only this day's positive readings.
            data_list.clear();

            int max = VALUE_MIN;
            int min = VALUE_MAX;
            // oxygenForAvg counts readings per half-hour slot and oxygenForSum adds their values;
            // Integer arrays start as null, so both are filled with 0 before the additions below
            // unbox them.
            Integer[] oxygenForAvg = new Integer[48];
            Integer[] oxygenForSum = new Integer[48];
            Arrays.fill(oxygenForAvg, 0);
            Arrays.fill(oxygenForSum, 0);
            lastValue = 0;

            // The default highlight is the middle slot, 24, kept when no reading is positive;
            // otherwise it ends one past the slot of the last positive reading.
            highLightIndex = Math.round(48 / 2.0f);

            for (int resultIndex = 0; resultIndex < parseBloodResult.size(); resultIndex++) {

                int value = (int) parseBloodResult.get(resultIndex).getValue();
                // Zero or negative values mark empty slots and are skipped, so they affect neither
                // the averages nor max and min.
                if (value <= 0) continue;

                // Slot of the reading within its day in 30-minute steps; the 48-entry arrays below
                // need it to fall in 0 to 47.
                int index = RelativeTimeUtil.getRelativeTimeOfDay(parseBloodResult.get(resultIndex).getStartTime(), 30);
                highLightIndex = (index+1);

                lastValue = value;
                lastTime = parseBloodResult.get(resultIndex).getStartTime();
                Logger.e("BloodO", "parse lastTime = " + lastTime + " index = " + index);
                data_list.add(new BloodOxygenInfo(value, parseBloodResult.get(resultIndex).getStartTime()));
                oxygenForSum[index] = oxygenForSum[index] + value;
                oxygenForAvg[index] = (oxygenForAvg[index] + 1);
                max = Math.max(value, max);
                min = Math.min(value, min);
            }

            // 计算每半个小时内 平均血氧
            for (int index = 0; index < 48; index++) {
                // Integer division truncates before the result becomes a float: a sum of 191 over
                // 2 readings gives 95, not 95.5.
                float val = (oxygenForAvg[index] == 0 || oxygenForSum[index] == 0) ? 0 : oxygenForSum[index] / oxygenForAvg[index];
                // Bar x positions are 1-based slots, and the same average fills both of the bar's
                // values.
                barCharDataList.add(new BloodOxygenBarCharData(index+1, val, val));
            }

            BloodOxygenDayVo.this.max = max;
            BloodOxygenDayVo.this.min = min;

            return barCharDataList;
        }
    }

    /**
     * Queries the device for SpO2 readings on the calendar day of startTime and returns a
     * one-element list with one record whose 48 bytes hold one value per half hour; slots with no
     * reading stay 0.
     */
    @Override
    public List<HealthEntity> createTestData(long startTime, long endTime) {
        List<HealthEntity> entities = new ArrayList<>();

        // 从设备记录中读取当天的血氧数据，每半小时一个点，一天共48个点

        HealthEntity healthEntity = new HealthEntity();
        healthEntity.setSync(false);
        healthEntity.setSpace((byte) 30);
        // The id is the day with its time removed, so calls for the same day produce the same id.
        healthEntity.setId(CalendarUtil.removeTime(startTime));
        healthEntity.setTime(startTime);
        healthEntity.setVersion((byte) 0);
        healthEntity.setType(getType());
        byte[] bytes = new byte[48];

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar start = Calendar.getInstance();
        // set leaves the millisecond field as it was, but the division by 1000 below drops it.
        start.set(year, month, day, 0,0,0);
        // Local midnight is shifted by the local zone offset before converting to seconds. Both
        // the query range and the slot math use this shifted start.
        long s = start.getTimeInMillis() + CalendarUtil.getTimeZone();
        long start_ = s / 1000;
        // The same Calendar is reused for the day's last second, 23:59:59, which becomes the query
        // end.
        start.set(year, month, day, 23, 59, 59);
        long e = start.getTimeInMillis() + CalendarUtil.getTimeZone();
        long end_ = e / 1000;
        List<BleHealthItem2> bleHealthItemList= BoxProxy.queryHrData((int) start_, (int) end_, BLE_HEALTH_TYPE_SPO2);
        if (bleHealthItemList.size()>0) {
            Logger.e("SPO2", "item size = " +bleHealthItemList.size() + " start = " + start_ + " end = " + end_);
        }
        for (int resultIndex = 0; resultIndex < bleHealthItemList.size(); resultIndex++) {

            long ts = bleHealthItemList.get(resultIndex).getT() - start_;
            // Readings before the shifted start of the day are dropped.
            if (ts >= 0) {
                // The half hour holding the reading: ts 5400 (1.5 h) gives slot 3, which the parser
                // reads as 01:30.
                int index = (int) (ts / 1800);

                // A time up to 86399 seconds into the day gives at most slot 47; the check keeps
                // anything later out of the array.
                if (index < bytes.length) {
                    // A later reading in the same slot overwrites an earlier one.
                    bytes[index] = (byte) bleHealthItemList.get(resultIndex).getVl();

                    Logger.e("SPO2", "item time = " + bleHealthItemList.get(resultIndex).getT() + " index " + index);
                }

            }
        }

        healthEntity.setData(bytes);
        entities.add(healthEntity);
        return entities;
    }
}
