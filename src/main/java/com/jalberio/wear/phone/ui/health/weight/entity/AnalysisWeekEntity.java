/*
 * Immutable holder for a week row of the weight analysis list. The adapter reads it through the
 * getters. Item type 2 selects the week row layout, which has no icon, but a separate unit text
 * beside the value.
 */
package com.jalberio.wear.phone.ui.health.weight.entity;

/**
 * Week row of the weight analysis: a description, a value and its unit.
 */
public class AnalysisWeekEntity extends AnalysisMultipleBaseEntity {

    private final String analysisDescribe;
    private final String analysisValue;
    private final String analysisUnit;

    public AnalysisWeekEntity(String analysisDescribe, String analysisValue, String analysisUnit) {
        this.analysisDescribe = analysisDescribe;
        this.analysisValue = analysisValue;
        this.analysisUnit = analysisUnit;
    }

    public String getAnalysisDescribe() {
        return analysisDescribe;
    }

    public String getAnalysisValue() {
        return analysisValue;
    }

    public String getAnalysisUnit() {
        return analysisUnit;
    }

    @Override
    public int getItemType() {
        // 2 is the week layout's type in AnalysisAdapter; day rows return 1.
        return 2;
    }
}
