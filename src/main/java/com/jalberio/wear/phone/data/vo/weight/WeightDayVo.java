package com.jalberio.wear.phone.data.vo.weight;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;
import com.jalberio.wear.phone.data.vo.parse.ParseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重日数据: the weight of the user's profile for one day. The payload is the weight in tenths of
 * a kilogram as a big-endian 16-bit value, so 62.5 kg is stored as 625.
 */
public class WeightDayVo extends BaseParseVo {

    /**
     * Weight of the parsed day in kilograms; 0 when there is none.
     */
    public float weight;

    @Override
    protected IParserModify getParser() {
        return new Parser();
    }

    private class Parser implements IParserModify<ParseEntity> {
        @Override
        public List<ParseEntity> parse(List<HealthEntity> data) {
            List<ParseEntity> result = new ArrayList<>();
            weight = 0;
            for (HealthEntity entity : data) {
                byte[] bytes = entity.getData();
                int tenths = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                result.add(new ParseEntity(entity.getTime(), tenths));
                weight = tenths / 10f;
            }
            return result;
        }
    }

    @Override
    public byte getType() {
        return 6;
    }

    @Override
    public List<HealthEntity> createTestData(long from, long to) {
        int tenths = Math.round(SpApi.getProfile().getWeight() * 10);
        HealthEntity entity = new HealthEntity();
        entity.setSync(false);
        entity.setSpace((byte) 0);
        entity.setId(CalendarUtil.removeTime(from));
        entity.setTime(from);
        entity.setVersion((byte) 0);
        entity.setType(getType());
        entity.setData(new byte[]{(byte) (tenths >> 8), (byte) tenths});
        List<HealthEntity> entities = new ArrayList<>();
        entities.add(entity);
        return entities;
    }
}
