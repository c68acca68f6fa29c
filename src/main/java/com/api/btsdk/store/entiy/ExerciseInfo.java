/*
 * Wraps a list of BleExercise records and edits it by building new lists rather than changing the
 * current one in place. size treats a null list as empty. remove drops one position and addData
 * appends, and each replaces data with a fresh ArrayList, so a list passed in earlier or returned
 * by getData is not altered by either call. Item is a separate plain record of one exercise's
 * start and end times, totals, and minimum, average and maximum figures.
 */
package com.api.btsdk.store.entiy;

import com.api.btsdk.store.json.BleExercise;

import java.util.ArrayList;
import java.util.List;

public class ExerciseInfo {
    List<BleExercise> data;

    public static class Item {
        int st;  // 起始时间
        int et;  // 结束时间
        int type;
        int step;// 累计步数
        int dis;
        int cal;
        int avg_speed;  // 平均速度
        int min_speed;  // 最小速度
        int max_speed;  // 最大速度
        int avg_freq;   // 平均胯频
        int min_freq;   // 最小胯频
        int max_freq;   // 最大胯频
        int avg_stride; // 平均步长
        int min_stride; // 最小步长
        int max_stride; // 最大步长
        int  intensity; // 运动强度

        public int getSt() {
            return st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public int getEt() {
            return et;
        }

        public void setEt(int et) {
            this.et = et;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getDis() {
            return dis;
        }

        public void setDis(int dis) {
            this.dis = dis;
        }

        public int getCal() {
            return cal;
        }

        public void setCal(int cal) {
            this.cal = cal;
        }

        public int getAvg_speed() {
            return avg_speed;
        }

        public void setAvg_speed(int avg_speed) {
            this.avg_speed = avg_speed;
        }

        public int getMin_speed() {
            return min_speed;
        }

        public void setMin_speed(int min_speed) {
            this.min_speed = min_speed;
        }

        public int getMax_speed() {
            return max_speed;
        }

        public void setMax_speed(int max_speed) {
            this.max_speed = max_speed;
        }

        public int getAvg_freq() {
            return avg_freq;
        }

        public void setAvg_freq(int avg_freq) {
            this.avg_freq = avg_freq;
        }

        public int getMin_freq() {
            return min_freq;
        }

        public void setMin_freq(int min_freq) {
            this.min_freq = min_freq;
        }

        public int getAvg_stride() {
            return avg_stride;
        }

        public void setAvg_stride(int avg_stride) {
            this.avg_stride = avg_stride;
        }

        public int getMax_freq() {
            return max_freq;
        }

        public void setMax_freq(int max_freq) {
            this.max_freq = max_freq;
        }

        public int getMin_stride() {
            return min_stride;
        }

        public void setMin_stride(int min_stride) {
            this.min_stride = min_stride;
        }

        public int getMax_stride() {
            return max_stride;
        }

        public void setMax_stride(int max_stride) {
            this.max_stride = max_stride;
        }

        public int getIntensity() {
            return intensity;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }
    }

    public List<BleExercise> getData() {
        return data;
    }
    /**
     * A null list counts as size 0, so remove on a null list does nothing.
     */
    public int size() {
        return data == null ? 0 : data.size();
    }
    /**
     * Positions outside 0..size-1 are ignored. For example, with three items and position 1, the
     * new list holds items 0 and 2; position 3 or -1 leaves data untouched.
     */
    public void remove(int position) {
        int size = size();
        if (position >= 0 && position < size) {
            List<BleExercise> newData = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (i != position)
                    newData.add(data.get(i));
            }
            setData(newData);
        }
    }
    /**
     * Stores the reference as given, without copying; later remove and addData calls replace it
     * rather than change it.
     */
    public void setData(List<BleExercise> data) {
        this.data = data;
    }

    /**
     * Appends only when a list is already set: with data null, the argument is dropped and data
     * stays null. A null argument with existing data makes addAll throw NullPointerException.
     */
    public void addData(List<BleExercise> data) {
        if (this.data != null){
            List<BleExercise> newData = new ArrayList<>();
            newData.addAll(this.data);
            newData.addAll(data);
            this.data = newData;
        }
    }
}
