/*
 * Step-day preview that reports type 9 and creates its own StepParserImpl when constructed. It
 * also exposes public step, cal and distance fields.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.vo.parse.StepParserImpl;
import com.jalberio.wear.phone.data.vo.step.StepDayVo;

public class PreviewStepVo extends StepDayVo {

    protected StepParserImpl parse;

    public int step;
    public int cal;
    public float distance;

    @Override
    public byte getType() {
        return 9;
    }

    public PreviewStepVo() {
        this.parse = new StepParserImpl();
    }
}
