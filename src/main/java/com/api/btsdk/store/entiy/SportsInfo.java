/*
 * Holds four goal values whose defaults are set at construction: 5000 steps, 300 kcal, 20 for
 * exercise time and 6 for activity time. Each is read and replaced through plain accessors with no
 * range check.
 */
package com.api.btsdk.store.entiy;

public class SportsInfo {

    int goal_step = 5000;//目标步数
    int goal_kcal = 300;//目标卡路里
    int goal_exercise_time = 20;//目标运动时间
    int goal_motion_time = 6;//目标活动时间

    public int getGoal_step() {
        return goal_step;
    }

    public void setGoal_step(int goal_step) {
        this.goal_step = goal_step;
    }

    public int getGoal_kcal() {
        return goal_kcal;
    }

    public void setGoal_kcal(int goal_kcal) {
        this.goal_kcal = goal_kcal;
    }

    public int getGoal_exercise_time() {
        return goal_exercise_time;
    }

    public void setGoal_exercise_time(int goal_exercise_time) {
        this.goal_exercise_time = goal_exercise_time;
    }

    public int getGoal_motion_time() {
        return goal_motion_time;
    }

    public void setGoal_motion_time(int goal_motion_time) {
        this.goal_motion_time = goal_motion_time;
    }
}
