package com.jalberio.wear.phone.data.vo.step;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.StepParserImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 步数日数据: the device's motion records of one day summed into half-hour records of steps,
 * calories and distance, parsed by StepParserImpl into ParseEntityObject samples.
 */
public class StepDayVo extends BaseParseVo {

    static final int SPACE_MINUTES = 30;
    static final int SLOTS = 24 * 60 / SPACE_MINUTES;

    @Override
    protected IParserModify getParser() {
        return new StepParserImpl();
    }

    @Override
    public byte getType() {
        return 9;
    }

    /**
     * Builds the tagged payload StepParserImpl reads: tag 0x09, year, month and day, the slot length
     * in minutes at byte 8, then one block from 00:00 (hour, minute, 16-bit length) holding a 6-byte
     * record per slot: steps, calories and distance as big-endian 16-bit values. Device times are
     * in seconds, 8 hours ahead, as in BloodOxygenDayVo; to is not used.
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

        int[][] sums = new int[SLOTS][3];
        for (BleMotion motion : BoxProxy.queryMotion(start_, end_)) {
            int slot = (int) ((motion.getT() - start_) / (SPACE_MINUTES * 60));
            sums[slot][0] += motion.getStep();
            sums[slot][1] += motion.getCal();
            sums[slot][2] += motion.getDis();
        }

        int dataLen = SLOTS * 6;
        byte[] bytes = new byte[15 + dataLen];
        bytes[0] = 0x09;
        bytes[1] = (byte) (year >> 8);
        bytes[2] = (byte) year;
        bytes[3] = (byte) (month + 1);
        bytes[4] = (byte) day;
        bytes[8] = SPACE_MINUTES;
        bytes[13] = (byte) (dataLen >> 8);
        bytes[14] = (byte) dataLen;
        for (int slot = 0; slot < SLOTS; slot++) {
            for (int k = 0; k < 3; k++) {
                int value = sums[slot][k];
                bytes[15 + slot * 6 + k * 2] = (byte) (value >> 8);
                bytes[16 + slot * 6 + k * 2] = (byte) value;
            }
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
