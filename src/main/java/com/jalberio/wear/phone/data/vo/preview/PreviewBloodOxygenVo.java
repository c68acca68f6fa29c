/*
 * Reuses BloodOxygenDayVo's behaviour unchanged under a preview-specific type name.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.vo.blood_oxygen.BloodOxygenDayVo;

public class PreviewBloodOxygenVo extends BloodOxygenDayVo {
}
