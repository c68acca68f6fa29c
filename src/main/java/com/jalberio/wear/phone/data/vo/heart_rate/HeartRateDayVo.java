package com.jalberio.wear.phone.data.vo.heart_rate;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.HeartRateParseImpl;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 心率日数据: the device's heart-rate readings of one day, one 10-minute slot per sample (0 where
 * there is none), parsed by HeartRateParseImpl.
 */
public class HeartRateDayVo extends BaseParseVo {

    /**
     * Passed to queryHrData to select heart-rate records.
     */
    static final int BLE_HEALTH_TYPE_HR = 1;

    static final int SPACE_MINUTES = 10;
    static final int SLOTS = 24 * 60 / SPACE_MINUTES;

    @Override
    protected IParserModify getParser() {
        return new HeartRateParseImpl();
    }

    @Override
    public byte getType() {
        return 3;
    }

    /**
     * Builds the tagged payload HeartRateParseImpl reads: tag 0x03, year, month and day, the slot
     * length in minutes at byte 8, start 00:00 at bytes 9-10, the sample count at 11-12 and one
     * byte per slot from 13. Device times are in seconds, 8 hours ahead, as in BloodOxygenDayVo.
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

        byte[] bytes = new byte[13 + SLOTS];
        bytes[0] = 0x03;
        bytes[1] = (byte) (year >> 8);
        bytes[2] = (byte) year;
        bytes[3] = (byte) (month + 1);
        bytes[4] = (byte) day;
        bytes[8] = SPACE_MINUTES;
        bytes[11] = (byte) (SLOTS >> 8);
        bytes[12] = (byte) SLOTS;
        List<BleHealthItem2> items = BoxProxy.queryHrData(start_, end_, BLE_HEALTH_TYPE_HR);
        for (BleHealthItem2 item : items) {
            int slot = (int) ((item.getT() - start_) / (SPACE_MINUTES * 60));
            // A later reading in the same slot overwrites an earlier one.
            bytes[13 + slot] = (byte) item.getVl();
        }

        HealthEntity entity = new HealthEntity();
        entity.setSync(false);
        entity.setSpace((byte) SPACE_MINUTES);
        entity.setId(CalendarUtil.removeTime(from));
        entity.setTime(from);
        entity.setVersion((byte) 0);
        entity.setType(getType());
        entity.setData(bytes);
        List<HealthEntity> entities = new ArrayList<>();
        entities.add(entity);
        return entities;
    }
}
