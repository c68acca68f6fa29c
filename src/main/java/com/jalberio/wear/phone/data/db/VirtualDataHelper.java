/*
 * Fills the health database with 1000 simulated records, one per day, walking back from today's
 * date on a background thread. Each record carries the current user's uid, type 3, spacing 10 and
 * 144 random bytes, and is inserted through the shared health DAO.
 */
package com.jalberio.wear.phone.data.db;

import com.api.btsdk.util.CalendarUtil;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.data.entity.HealthEntity;

import java.util.Calendar;

public class VirtualDataHelper {

    /**
     * 模拟从当前天开始往前1000天的健康数据
     */
    public void adaHeartRateData() {
        // The whole 1000-day loop runs inside one task on a background thread.
        new Thread(()->{
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < 1000; i++) {
                String uid = App.getAppViewModel().getUid();
                HealthEntity entity = new HealthEntity();
                entity.setSync(false);
                entity.setSpace((byte) 10);
                // The id is the day's time with the clock part removed, so each of the 1000 days
                // gets its own id.
                entity.setId(CalendarUtil.removeTime(calendar.getTimeInMillis()));
                entity.setUid(uid);
                entity.setTime(calendar.getTimeInMillis());
                entity.setVersion((byte) 0);
                entity.setType((byte) 3);
                byte[] data = new byte[144];
                for (int k = 0; k < data.length; k++) {
                    data[k] = (byte) (40 + Math.random()*(120+40));
                }
                entity.setData(data);
                HealthDataDbHelper.getInstance().getHealthDao().insert(entity);
                //往前倒退一天
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }
        }).start();
    }
}
