/*
 * List adapter that starts with one TOP_ONLY entry and, when given app records, rebuilds itself as
 * a TOP header followed by one row per record.
 */
package com.jalberio.wear.phone.adapter;

import com.api.btsdk.store.entiy.AppInfoEntity;

import java.util.List;

public class AppAdapter extends BaseAdapter {

    public AppAdapter(IUiHandler callback) {
        super(callback);
        add(ViewItem.Type.TOP_ONLY);
    }

    @Override
    public List<ViewItem<?>> getData() {
        return super.getData();
    }

    public void updateData(List<AppInfoEntity> items) {
        clear();
        add(ViewItem.Type.TOP);
        // The counter is 1-based, so the last record (i equals size) becomes BOTTOM; three records
        // give TOP, MIDDLE, MIDDLE, BOTTOM, and an empty list leaves only TOP.
        int i = 0;
        for (AppInfoEntity item : items) {
            i++;
            if (i == items.size()) {
                add(new BaseViewItem(ViewItem.Type.BOTTOM, item));
            } else {
                add(new BaseViewItem(ViewItem.Type.MIDDLE, item));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


}
