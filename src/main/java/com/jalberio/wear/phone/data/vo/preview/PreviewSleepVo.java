/*
 * Reuses SleepDayVo's behaviour, including its SleepAnalyzer-based parser, under a preview name.
 */
package com.jalberio.wear.phone.data.vo.preview;

import com.jalberio.wear.phone.data.vo.sleep.SleepDayVo;

public class PreviewSleepVo extends SleepDayVo {
}
