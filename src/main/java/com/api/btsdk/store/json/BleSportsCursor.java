/*
 * Writes BleSports objects into an ObjectBox store. Property ids are copied from BleSports_ into
 * static ints once. put then pushes the 22 int fields through four native collect calls that form
 * one record, the first flagged PUT_FLAG_FIRST and the last PUT_FLAG_COMPLETE, and the store's key
 * is written back to the entity. The nested Factory is what BleSports_ hands to the store to
 * create these cursors.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BleSportsCursor extends Cursor<BleSports> {
    private final static BleSports_.BleSportsIdGetter ID_GETTER = BleSports_.__ID_GETTER;

    /**
     * Cached property ids; each must equal the third argument of the matching Property in
     * BleSports_, e.g. st is 2 and freq is 23.
     */
    private final static int __ID_st = BleSports_.st.id;
    private final static int __ID_et = BleSports_.et.id;
    private final static int __ID_type = BleSports_.type.id;
    private final static int __ID_step = BleSports_.step.id;
    private final static int __ID_dis = BleSports_.dis.id;
    private final static int __ID_cal = BleSports_.cal.id;
    private final static int __ID_avg_speed = BleSports_.avg_speed.id;
    private final static int __ID_min_speed = BleSports_.min_speed.id;
    private final static int __ID_max_speed = BleSports_.max_speed.id;
    private final static int __ID_avg_freq = BleSports_.avg_freq.id;
    private final static int __ID_min_freq = BleSports_.min_freq.id;
    private final static int __ID_avg_stride = BleSports_.avg_stride.id;
    private final static int __ID_max_freq = BleSports_.max_freq.id;
    private final static int __ID_min_stride = BleSports_.min_stride.id;
    private final static int __ID_max_stride = BleSports_.max_stride.id;
    private final static int __ID_intensity = BleSports_.intensity.id;
    private final static int __ID_min_pacing = BleSports_.min_pacing.id;
    private final static int __ID_max_pacing = BleSports_.max_pacing.id;
    private final static int __ID_avg_pacing = BleSports_.avg_pacing.id;
    private final static int __ID_pacing = BleSports_.pacing.id;
    private final static int __ID_stride = BleSports_.stride.id;
    private final static int __ID_freq = BleSports_.freq.id;

    public BleSportsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleSports_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(BleSports entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(BleSports entity) {
        // Each of the first three calls carries six int id/value pairs; the slots it does not use
        // get id 0 and a null or 0 value, and key 0 is passed because the key goes with the last
        // call.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                0, null, 0, null, 0, null, 0, null,
                __ID_st, entity.st, __ID_et, entity.et, __ID_type, entity.type, __ID_step, entity.step,
                __ID_dis, entity.dis, __ID_cal, entity.cal, 0, 0, 0, 0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_avg_speed, entity.avg_speed, __ID_min_speed, entity.min_speed, __ID_max_speed, entity.max_speed, __ID_avg_freq, entity.avg_freq,
                __ID_min_freq, entity.min_freq, __ID_avg_stride, entity.avg_stride, 0, 0, 0, 0);
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_max_freq, entity.max_freq, __ID_min_stride, entity.min_stride, __ID_max_stride, entity.max_stride, __ID_intensity, entity.intensity,
                __ID_min_pacing, entity.min_pacing, __ID_max_pacing, entity.max_pacing, 0, 0, 0, 0);
        // The closing call adds the last four fields with entity.id as key and returns the key the
        // record was stored under, so an entity with id 0 gets a newly assigned one.
        long id = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_avg_pacing, entity.avg_pacing, __ID_pacing, entity.pacing, __ID_stride, entity.stride, __ID_freq, entity.freq);
        entity.id = id;

        return id;
    }

    /**
     * Creates a cursor bound to the given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<BleSports> {
        public Cursor<BleSports> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BleSportsCursor(tx, cursor, boxStore);
        }
    }
}
