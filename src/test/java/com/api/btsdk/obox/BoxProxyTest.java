package com.api.btsdk.obox;

import static org.junit.Assert.assertEquals;

import com.api.btsdk.proxy.GpsData;
import com.api.btsdk.store.entiy.SportTimeFlags;
import com.api.btsdk.store.json.BleExercise;
import com.api.btsdk.store.json.BleHealthItem2;
import com.api.btsdk.store.json.BleMotion;
import com.api.btsdk.store.json.BleSleep2;
import com.api.btsdk.store.json.BleSleepItem2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The storage rules the sync rests on, through BoxProxy on the ObjectBox store that App opens:
 * what the watch or the server sends is stored once per time, found by time range, and gives the
 * sync its local time flags.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxProxyTest {

    /** Records parsed from JSON with Gson, as DataReceiver and DataTransfer parse them. */
    static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void storesEachRecordOnceAndFindsItByTimeRange() {
        BoxProxy.insert(parse("[{t:1000,tp:1,vl:70,q:1},{t:1000,tp:1,vl:70,q:1},"
                + "{t:1060,tp:2,vl:98,q:1},{t:1120,tp:1,vl:75,q:1}]", new TypeToken<List<BleHealthItem2>>() {}));
        BoxProxy.insert(parse("[{t:1120,tp:1,vl:99,q:1},{t:1180,tp:1,vl:80,q:1}]",
                new TypeToken<List<BleHealthItem2>>() {}));
        assertEquals(4, BoxProxy.queryHealthDataSize(0));
        List<BleHealthItem2> hr = BoxProxy.queryHrData(1000, 1120, 1);
        assertEquals(Arrays.asList(70, 75), Arrays.asList(hr.get(0).getVl(), hr.get(1).getVl()));
        assertEquals(1, BoxProxy.queryHrData(1000, 1120, 2).size());

        BoxProxy.insertMotion(parse("[{t:2000,step:100,dis:70,cal:5},{t:2060,step:250,dis:180,cal:12}]",
                new TypeToken<List<BleMotion>>() {}));
        BoxProxy.insertMotion(parse("[{t:2060,step:300}]", new TypeToken<List<BleMotion>>() {}));
        assertEquals(250, BoxProxy.queryMotion(2001, 3000).get(0).getStep());

        // A sleep session is found only by a range that holds all of it.
        String sleep = "{st:3000,et:5000,awake:60,catnap:900,rem:400,deep:640,count:3}";
        BoxProxy.insertSleep2(parse("[" + sleep + "," + sleep + "]", new TypeToken<List<BleSleep2>>() {}));
        BoxProxy.insertSleep2(parse("[" + sleep + "]", new TypeToken<List<BleSleep2>>() {}));
        assertEquals(1, BoxProxy.querySleep2(3000, 5000).size());
        assertEquals(0, BoxProxy.querySleep2(3000, 4999).size());
        BoxProxy.insertSleepDetail2(parse("[{t:3000,type:1},{t:3900,type:2},{t:4500,type:3}]",
                new TypeToken<List<BleSleepItem2>>() {}));
        assertEquals(2, BoxProxy.querySleepDetail2(3900, 5000).size());

        BoxProxy.insertExercise(parse("[{st:6000,et:6600,type:1,step:900},{st:7000,et:7600,type:2,step:50}]",
                new TypeToken<List<BleExercise>>() {}));
        BoxProxy.insertExercise(parse("[{st:6000,et:6700,type:1}]", new TypeToken<List<BleExercise>>() {}));
        List<BleExercise> exercises = BoxProxy.queryExercise(0);
        assertEquals(Arrays.asList(7000L, 6000L), Arrays.asList(exercises.get(0).getSt(), exercises.get(1).getSt()));
        assertEquals(6600L, exercises.get(1).getEt());

        // A track is kept whole under its start time; its points go in once per time, and a point
        // with a zero coordinate is counted but never handed out.
        GpsData track = new GpsData();
        track.setStartTime(6000);
        track.setEndTime(6600);
        track.setData(Arrays.asList(new GpsData.Gps(114.05, 22.54, 6010), new GpsData.Gps(114.06, 22.55, 6070),
                new GpsData.Gps(0, 0, 6130)));
        BoxProxy.insert(track);
        BoxProxy.insertGps2(track.toGpsItems());
        BoxProxy.insertGps2(track.toGpsItems().subList(0, 1));
        GpsData stored = BoxProxy.queryGps(6000, 6600);
        assertEquals(3, stored.size());
        assertEquals(114.06, stored.get(1).getJD(), 1e-9);
        assertEquals(0, BoxProxy.queryGps(6001, 6600).size());
        assertEquals(3, BoxProxy.queryGps2Count(6000, 6600));
        List<GpsItem2> points = BoxProxy.queryGps2(6000, 6600);
        assertEquals(2, points.size());
        assertEquals(22.55, points.get(1).getLat(), 1e-9);

        // The sync compares these local flags (newest stored time of each kind) with the server's.
        SportTimeFlags flags = new BoxSportFlags().getFlags();
        assertEquals(6130, flags.getTime(11));
        assertEquals(1180, flags.getTime(12));
        assertEquals(3000, flags.getTime(13));
        assertEquals(4500, flags.getTime(14));
        assertEquals(7000, flags.getTime(16));
    }
}
