/*
 * Writes BleExercise objects into an ObjectBox store. put sends every non-ID field, tagged with
 * the numeric property IDs read from BleExercise_, through a series of native collect calls, then
 * records the returned row ID in the object. Factory is how the store obtains one of these
 * cursors, and getId defers to the ID getter that BleExercise_ owns.
 */
package com.api.btsdk.store.json;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "BleExercise".
 */
public final class BleExerciseCursor extends Cursor<BleExercise> {
    /**
     * Each constant is the third constructor argument of the matching BleExercise_ property. For
     * example, __ID_group is 24 while the others run 2 to 23. put pairs these IDs with values, so
     * they must match the store's model.
     */
    private static final int __ID_st = BleExercise_.st.id;
    private static final int __ID_et = BleExercise_.et.id;
    private static final int __ID_type = BleExercise_.type.id;
    private static final int __ID_step = BleExercise_.step.id;
    private static final int __ID_dis = BleExercise_.dis.id;
    private static final int __ID_cal = BleExercise_.cal.id;
    private static final int __ID_group = BleExercise_.group.id;
    private static final int __ID_avg_speed = BleExercise_.avg_speed.id;
    private static final int __ID_min_speed = BleExercise_.min_speed.id;
    private static final int __ID_max_speed = BleExercise_.max_speed.id;
    private static final int __ID_avg_freq = BleExercise_.avg_freq.id;
    private static final int __ID_min_freq = BleExercise_.min_freq.id;
    private static final int __ID_avg_stride = BleExercise_.avg_stride.id;
    private static final int __ID_max_freq = BleExercise_.max_freq.id;
    private static final int __ID_min_stride = BleExercise_.min_stride.id;
    private static final int __ID_max_stride = BleExercise_.max_stride.id;
    private static final int __ID_intensity = BleExercise_.intensity.id;
    private static final int __ID_min_pacing = BleExercise_.min_pacing.id;
    private static final int __ID_max_pacing = BleExercise_.max_pacing.id;
    private static final int __ID_avg_pacing = BleExercise_.avg_pacing.id;
    private static final int __ID_pacing = BleExercise_.pacing.id;
    private static final int __ID_stride = BleExercise_.stride.id;
    private static final int __ID_freq = BleExercise_.freq.id;

    public BleExerciseCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        super(tx, cursorHandle, BleExercise_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(BleExercise entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the entity in four chunks and stores the resulting ID in it. */
    @Override
    public long put(BleExercise entity) {
        // Each collect313311 call carries at most three long and three int values, so the 23
        // non-ID fields go out as 6, 6, 6 and 5, with int fields widened in the long slots. Flag 1
        // opens the put, and the key stays 0 until the last call.
        collect313311(cursor, 0, 1, 0,
                                   null, 0, null, 0,
                                   null, 0, null,
                                   __ID_st, entity.st,
                                   __ID_et, entity.et,
                                   __ID_type, entity.type,
                                   __ID_step, entity.step,
                                   __ID_dis, entity.dis,
                                   __ID_cal, entity.cal,
                                   0, 0.0F,
                                   0, 0.0);
        // Middle calls pass flag 0 to extend the same pending put.
        collect313311(cursor, 0, 0, 0,
                                   null, 0, null, 0,
                                   null, 0, null,
                                   __ID_group, entity.group,
                                   __ID_avg_speed, entity.avg_speed,
                                   __ID_min_speed, entity.min_speed,
                                   __ID_max_speed, entity.max_speed,
                                   __ID_avg_freq, entity.avg_freq,
                                   __ID_min_freq, entity.min_freq,
                                   0, 0.0F,
                                   0, 0.0);
        collect313311(cursor, 0, 0, 0,
                                   null, 0, null, 0,
                                   null, 0, null,
                                   __ID_avg_stride, entity.avg_stride,
                                   __ID_max_freq, entity.max_freq,
                                   __ID_min_stride, entity.min_stride,
                                   __ID_max_stride, entity.max_stride,
                                   __ID_intensity, entity.intensity,
                                   __ID_min_pacing, entity.min_pacing,
                                   0, 0.0F,
                                   0, 0.0);
        // The closing call passes flag 2 to complete the put and is the only one given entity.id,
        // so an id of 0 gets a new row while a non-zero id targets that row. The two unused int
        // slots carry property ID 0.
        long rowId = collect313311(cursor, entity.id, 2, 0,
                                   null, 0, null, 0,
                                   null, 0, null,
                                   __ID_max_pacing, entity.max_pacing,
                                   __ID_avg_pacing, entity.avg_pacing,
                                   __ID_pacing, entity.pacing,
                                   __ID_stride, entity.stride,
                                   __ID_freq, entity.freq,
                                   0, 0,
                                   0, 0.0F,
                                   0, 0.0);
        // Writing the ID back means a second put of the same object updates this row instead of
        // inserting another.
        entity.id = rowId;

        return rowId;
    }

    /**
     * Its single instance lives in BleExercise_.__CURSOR_FACTORY, through which the store obtains
     * cursors for this entity.
     */
    static final class Factory implements CursorFactory<BleExercise> {
        @Override
        public Cursor<BleExercise> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BleExerciseCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BleExercise_.BleExerciseIdGetter ID_GETTER = BleExercise_.__ID_GETTER;

}
