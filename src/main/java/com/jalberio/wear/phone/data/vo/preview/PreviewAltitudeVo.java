/*
 * Preview value object that holds a climb total, starting at zero and readable through
 * getTotalClimb. Its test-data and parser hooks return null, and getType returns 0.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.entity.HealthEntity;
import com.jalberio.wear.phone.data.vo.BaseParseVo;
import com.jalberio.wear.phone.data.vo.parse.IParserModify;

import java.util.List;

public class PreviewAltitudeVo extends BaseParseVo {

    protected float totalClimb = 0;

    public float getTotalClimb() {
        return totalClimb;
    }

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
