/*
 * Immutable holder for one row of the weight analysis list. The adapter reads it through the
 * getters, and item type 1 selects the day row layout. WeightFragment builds the list's single row
 * from this class, with an icon resource, the weight title and the formatted weight.
 */
package com.jalberio.wear.phone.ui.health.weight.entity;

/**
 * Day row of the weight analysis: an icon, a description and a value.
 */
public class AnalysisDayEntity extends AnalysisMultipleBaseEntity {

    private final int analysisIconSrc;
    private final String analysisDescribe;
    private final String analysisValue;

    public AnalysisDayEntity(int analysisIconSrc, String analysisDescribe, String analysisValue) {
        this.analysisIconSrc = analysisIconSrc;
        this.analysisDescribe = analysisDescribe;
        this.analysisValue = analysisValue;
    }

    public int getAnalysisIconSrc() {
        return analysisIconSrc;
    }

    public String getAnalysisDescribe() {
        return analysisDescribe;
    }

    public String getAnalysisValue() {
        return analysisValue;
    }

    @Override
    public int getItemType() {
        // 1 is the day layout's type in AnalysisAdapter; week rows return 2.
        return 1;
    }
}
