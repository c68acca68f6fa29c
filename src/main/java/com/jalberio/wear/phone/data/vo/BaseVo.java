package com.jalberio.wear.phone.data.vo;

import com.jalberio.wear.phone.data.entity.HealthEntity;

import java.util.List;

/**
 * Base of the health value objects: one kind of health data (getType) over one period. load builds
 * the period's entities with createTestData and parses them into the subclass's fields.
 */
public abstract class BaseVo {

    /**
     * Start of the loaded period in milliseconds, set by load before parsing.
     */
    protected long startTime;

    public abstract List<HealthEntity> createTestData(long from, long to);

    public abstract byte getType();

    protected abstract void parse(List<HealthEntity> data);

    public void load(long from, long to) {
        startTime = from;
        parse(createTestData(from, to));
    }
}
