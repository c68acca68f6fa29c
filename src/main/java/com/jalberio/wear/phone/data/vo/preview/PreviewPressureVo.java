/*
 * Preview value object on BaseParseVo that carries no data of its own: both its test-data and
 * parser hooks return null, and getType returns 0.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;

import java.util.List;

public class PreviewPressureVo extends BaseParseVo {

    @Override
    public List<HealthEntity> createTestData(long from, long to) {
        return null;
    }

    @Override
    protected IParserModify getParser() {
        return null;
    }

    @Override
    public byte getType() {
        return 0;
    }
}
