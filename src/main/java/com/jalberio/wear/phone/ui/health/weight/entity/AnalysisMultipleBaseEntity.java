package com.jalberio.wear.phone.ui.health.weight.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the weight analysis list; its item type picks the row layout in AnalysisAdapter (1 day,
 * 2 week).
 */
public abstract class AnalysisMultipleBaseEntity implements MultiItemEntity {
}
