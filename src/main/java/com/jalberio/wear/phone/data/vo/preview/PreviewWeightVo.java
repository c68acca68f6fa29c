/*
 * Reuses WeightDayVo's behaviour unchanged under a preview-specific type name.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.vo.weight.WeightDayVo;

public class PreviewWeightVo extends WeightDayVo {
}
