/*
 * Holds two parallel analysis entries, each made of a value string, a unit string and a
 * description string, plus an int named textOverview. It has no logic beyond getters and setters.
 * Each string stays null and the int stays 0 until its setter is called, and every setter stores
 * its argument without checks.
 */
package com.jalberio.wear.phone.ui.health.step.entity;

public class AnalysisEntity {
    /**
     * The value is kept as text, so any formatting or rounding must happen before it is set.
     */
    private String firstAnalysisValue;
    private String firstAnalysisUnit;
    private String firstAnalysisDescribe;
    private String secondAnalysisValue;
    private String secondAnalysisUnit;
    private String secondAnalysisDescribe;
    /**
     * Unlike the other fields this is an int, so it reads 0 rather than null when unset.
     */
    private int textOverview;

    public String getFirstAnalysisValue() {
        return firstAnalysisValue;
    }

    public void setFirstAnalysisValue(String firstAnalysisValue) {
        this.firstAnalysisValue = firstAnalysisValue;
    }

    public String getFirstAnalysisUnit() {
        return firstAnalysisUnit;
    }

    public void setFirstAnalysisUnit(String firstAnalysisUnit) {
        this.firstAnalysisUnit = firstAnalysisUnit;
    }

    public String getFirstAnalysisDescribe() {
        return firstAnalysisDescribe;
    }

    public void setFirstAnalysisDescribe(String firstAnalysisDescribe) {
        this.firstAnalysisDescribe = firstAnalysisDescribe;
    }

    public String getSecondAnalysisValue() {
        return secondAnalysisValue;
    }

    public void setSecondAnalysisValue(String secondAnalysisValue) {
        this.secondAnalysisValue = secondAnalysisValue;
    }

    public String getSecondAnalysisUnit() {
        return secondAnalysisUnit;
    }

    public void setSecondAnalysisUnit(String secondAnalysisUnit) {
        this.secondAnalysisUnit = secondAnalysisUnit;
    }

    public String getSecondAnalysisDescribe() {
        return secondAnalysisDescribe;
    }

    public void setSecondAnalysisDescribe(String secondAnalysisDescribe) {
        this.secondAnalysisDescribe = secondAnalysisDescribe;
    }

    public int getTextOverview() {
        return textOverview;
    }

    public void setTextOverview(int textOverview) {
        this.textOverview = textOverview;
    }
}
