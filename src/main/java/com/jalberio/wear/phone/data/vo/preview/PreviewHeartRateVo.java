/*
 * Reuses HeartRateDayVo's behaviour unchanged under a preview-specific type name.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.vo.heart_rate.HeartRateDayVo;

public class PreviewHeartRateVo extends HeartRateDayVo {
}
