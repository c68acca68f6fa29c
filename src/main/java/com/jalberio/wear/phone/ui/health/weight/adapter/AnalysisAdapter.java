/*
 * Binds a mixed list of weight-analysis entries to two row layouts. View type 1 shows a day
 * entry's description, value and icon, and view type 2 shows a week entry's description, value and
 * unit. convert picks the cast from the type code, so each item's reported type must match its
 * concrete class.
 */
package com.jalberio.wear.phone.ui.health.weight.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.health.weight.entity.AnalysisDayEntity;
import com.jalberio.wear.phone.ui.health.weight.entity.AnalysisMultipleBaseEntity;
import com.jalberio.wear.phone.ui.health.weight.entity.AnalysisWeekEntity;

public class AnalysisAdapter extends BaseMultiItemQuickAdapter<AnalysisMultipleBaseEntity, BaseViewHolder> {

    /**
     * The codes 1 and 2 registered here must match the types the entities report and the cases in
     * convert.
     */
    public AnalysisAdapter() {
        addItemType(1, R.layout.item_weight_analysis_1);
        addItemType(2, R.layout.item_weight_analysis_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisMultipleBaseEntity item) {
        // An item whose type code does not match its class fails with a ClassCastException. Any
        // other type code leaves the row unbound.
        switch (getItemViewType(getItemPosition(item))) {
            case 1:
                AnalysisDayEntity entity = ((AnalysisDayEntity) item);
                helper.setText(R.id.tv_weight_analysis1_type, entity.getAnalysisDescribe());
                helper.setText(R.id.tv_weight_analysis_value, entity.getAnalysisValue());
                helper.setImageResource(R.id.iv_weight_setting_type, entity.getAnalysisIconSrc());
                break;
            case 2:
                AnalysisWeekEntity entity1 = (AnalysisWeekEntity) item;
                helper.setText(R.id.tv_weight_analysis_type, entity1.getAnalysisDescribe());
                helper.setText(R.id.tv_weight_analysis_value, entity1.getAnalysisValue());
                helper.setText(R.id.tv_weight_analysis_unit, entity1.getAnalysisUnit());
                break;
            default:
                break;
        }
    }
}
