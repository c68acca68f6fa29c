/*
 * Static gate in front of BoxProxy that stores and reads GPS data and exercise records. Each call
 * is forwarded only while SUP_BOX is true, and init must run with a Context before any insert or
 * query.
 */
package com.jalberio.bleserver;

import android.content.Context;

import com.api.btsdk.obox.BoxProxy;
import com.api.btsdk.proxy.GpsData;
import com.api.btsdk.store.entiy.ExerciseInfo;

public class AnOrm {
    static final boolean SUP_REALM = false;
    static final boolean SUP_BOX = true;
    public static void init(Context app){
        // SUP_BOX is a compile-time true, so each method here reaches BoxProxy.
        if ( SUP_BOX){
            BoxProxy.init(app);
        }
    }

    public static void onDestroy() {
        if ( SUP_BOX){
            BoxProxy.onDestroy();
        }
    }

    public static void insert(GpsData data){
        if ( SUP_BOX){
            BoxProxy.insert(data);
        }
    }

    public static void insert(ExerciseInfo info){
        if ( SUP_BOX){
            BoxProxy.insert(info);
        }
    }

    public static GpsData query(long t0, long t1){
        if ( SUP_BOX){
            return BoxProxy.queryGps(t0,t1);
        }
        // Reached only if SUP_BOX is false, so callers must handle a null result.
        return null;
    }

    public static ExerciseInfo querySportRecord(long day){
        if ( SUP_BOX){
            return BoxProxy.querySportRecord(day);
        }
        return null;
    }
}
