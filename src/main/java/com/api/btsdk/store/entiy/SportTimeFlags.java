/*
 * Keeps the last sync timestamp for each code and derives the start and end of the next request
 * from it. When nothing is stored it falls back to RequestTime.getLastYearTime() and
 * RequestTime.nowTime(). Entries are matched by a linear scan on st, so only the first entry with
 * a given code is ever read or updated.
 */
package com.api.btsdk.store.entiy;

import java.util.ArrayList;
import java.util.List;

public class SportTimeFlags {
    int code;
    List<Item> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        // A null list is ignored, leaving the current one in place.
        if (data != null)
            this.data = data;
    }

    public void update(int code,long et){
        update(code,et,false);
    }

    public void update(int code,long et,boolean create){
        for (Item item:data) {
            if (item.st == code){
                // Only moves the time forward unless create forces an overwrite: with t = 500, et
                // = 400 keeps 500, but with create t becomes 400.
                if (et > item.t || create){
                    item.t=et;
                }
                return;
            }
        }
        data.add(new Item(code, et));

    }

    public long getTime(int code){
        for (Item item:data) {
            if (item.st == code){
                return item.t;
            }
        }
        return 0;
    }

    /**
     * create, a stored t of 0 or less, or no entry all give the one-year-back start.
     */
    public long getStartTime(int code,boolean create){
        if (create) return RequestTime.getLastYearTime();//创建数据从一年前开始
        for (Item item:data) {
            if (item.st == code){
                return item.t > 0?item.t:RequestTime.getLastYearTime();
            }
        }
        return RequestTime.getLastYearTime();
    }

    /**
     * code is not used; the int from nowTime is widened to long.
     */
    public long getEndTime(int code){
        return RequestTime.nowTime();
    }

    public long getEndTime(int code,boolean nencessary){
        if (nencessary) return RequestTime.nowTime();
        for (Item item:data) {
            if (item.st == code){
                return item.t > 0?item.t:RequestTime.nowTime();
            }
        }
        return RequestTime.nowTime();
    }

    public Item get(int code){
        for (Item item:data) {
            if (item.st == code){
               return item;
            }
        }
        // A miss returns a new Item that is not added to data, so changes made to it are not kept.
        return new Item(code, 0);
    }

    public static class Item{
        int st;// 运动类型
        long t;//上一次同步的时间戳

        public Item(int st, long t) {
            this.st = st;
            this.t = t;
        }

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public long getT() {
            return t;
        }

        public void setT(long t) {
            this.t = t;
        }
    }
}
