package com.jalberio.wear.phone.data.vo.pressure;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;
import com.jalberio.wear.phone.data.vo.parse.PressureParseImpl;
import com.jalberio.wear.phone.ui.health.util.RelativeTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 压力日数据: one reading per half hour of a day, from the device's HRV records.
 */
public class PressureDayVo extends PressureBaseVo {

    /**
     * Passed to queryHrData to select the HRV (pressure) records.
     */
    static final int BLE_HEALTH_TYPE_HRV = 3;

    static final int SPACE_MINUTES = 30;

    @Override
    public IParserModify<ParseEntity> getParser() {
        return new Parser();
    }

    /**
     * Turns each half-hour reading into a bar at its minute of the day, so 08:30 gives index 510.
     */
    private static class Parser implements IParserModify<ParseEntity> {
        private final PressureParseImpl parser = new PressureParseImpl();

        @Override
        public List<ParseEntity> parse(List<HealthEntity> data) {
            List<ParseEntity> result = new ArrayList<>();
            for (ParseEntity entity : parser.parse(data)) {
                int index = RelativeTimeUtil.getRelativeTimeOfDay(entity.getStartTime(), 1);
                result.add(new PressureChartData(entity.getStartTime(), index, entity.getValue()));
            }
            return result;
        }
    }

    /**
     * One entity starting at from, with 48 one-byte readings 30 minutes apart. Device times are in
     * seconds, 8 hours ahead, as in BloodOxygenDayVo; to is not used.
     */
    @Override
    public List<HealthEntity> createTestData(long from, long to) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(from);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);
        long start_ = (calendar.getTimeInMillis() + 28800000L) / 1000;
        calendar.set(year, month, day, 23, 59, 59);
        long end_ = (calendar.getTimeInMillis() + 28800000L) / 1000;

        byte[] bytes = new byte[24 * 60 / SPACE_MINUTES];
        for (BleHealthItem2 item : BoxProxy.queryHrData(start_, end_, BLE_HEALTH_TYPE_HRV)) {
            int slot = (int) ((item.getT() - start_) / (SPACE_MINUTES * 60));
            bytes[slot] = (byte) item.getVl();
        }

        HealthEntity entity = new HealthEntity();
        entity.setSync(false);
        entity.setSpace((byte) SPACE_MINUTES);
        entity.setId(CalendarUtil.removeTime(from));
        entity.setTime(CalendarUtil.removeTime(from));
        entity.setVersion((byte) 0);
        entity.setType(getType());
        entity.setData(bytes);
        List<HealthEntity> entities = new ArrayList<>();
        entities.add(entity);
        return entities;
    }
}
