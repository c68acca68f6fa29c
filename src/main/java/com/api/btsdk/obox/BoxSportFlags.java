/*
 * Reports, for each of six record tables, the largest stored value of its time property. getFlag
 * maps a type code to one table and property and returns that maximum, or 0. getFlags loads the
 * saved flags from SpApi and updates each of the six codes with getFlag.
 */
package com.api.btsdk.obox;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.SportTimeFlags;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleExercise_;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleHealthItem2_;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleMotion_;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleep2_;
import com.api.btsdk.store.json.BleSleepItem2;
import com.api.btsdk.store.json.BleSleepItem2_;

public class BoxSportFlags {

    /**
     * Codes 0x0B to 0x10 select, in order, GpsItem2.t, BleHealthItem2.t, BleSleep2.st,
     * BleSleepItem2.t, BleMotion.t and BleExercise.st. Any other code runs no query.
     */
    public long getFlag(int type){
        long max = 0;
        switch (type){
            case 0x0B:
                max = BoxProxy.of(GpsItem2.class).query().build().property(GpsItem2_.t).max();
                break;
            case 0x0C:
                max = BoxProxy.of(BleHealthItem2.class).query().build().property(BleHealthItem2_.t).max();
                break;
            case 0x0D:
                max = BoxProxy.of(BleSleep2.class).query().build().property(BleSleep2_.st).max();
                break;
            case 0x0E:
                max = BoxProxy.of(BleSleepItem2.class).query().build().property(BleSleepItem2_.t).max();
                break;
            case 0x10:
                max = BoxProxy.of(BleExercise.class).query().build().property(BleExercise_.st).max();
                break;
            case 0x0F:
                max = BoxProxy.of(BleMotion.class).query().build().property(BleMotion_.t).max();
                break;
            default:break;
        }
        // A maximum of 0 or below is reported as 0, as is an unknown code.
        if(max>0){
            return max;
        }
        return 0;
    }

    /**
     * Starts from the saved flags and overwrites each type with the newest stored time.
     */
    public SportTimeFlags getFlags(){
        SportTimeFlags flags = SpApi.getSportTimeFlags();
        // Each update runs one full-table max query through getFlag.
        flags.update(0x0B,getFlag(0x0B));
        flags.update(0x0C,getFlag(0x0C));
        flags.update(0x0D,getFlag(0x0D));
        flags.update(0x0E,getFlag(0x0E));
        flags.update(0x0F,getFlag(0x0F));
        flags.update(0x10,getFlag(0x10));
        return flags;
    }
}
