/*
 * List item carrying an app record.
 */
package com.jalberio.wear.phone.adapter;

import androidx.annotation.DrawableRes;

import com.api.btsdk.store.entiy.AppInfoEntity;

public class BaseViewItem extends ViewItem<AppInfoEntity> {
    /**
     * Builds a WATCH_DIAL item from an icon resource, label and dial id, storing the dial id as
     * the record's uid.
     */
    public static BaseViewItem createWatchItem(@DrawableRes int icon, String title, int dialId) {
        AppInfoEntity entity = new AppInfoEntity();
        entity.setResIcon(icon);
        entity.setLabel(title);
        entity.setUid(dialId);
        return new BaseViewItem(ViewItem.Type.WATCH_DIAL, entity);
    }

    public BaseViewItem(Type viewType, AppInfoEntity appInfo) {
        super(viewType, appInfo);
    }
}
