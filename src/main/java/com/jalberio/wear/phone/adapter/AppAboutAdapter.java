/*
 * Loading replaces the list with a single ABOUT item; no change notification is sent here.
 */
package com.jalberio.wear.phone.adapter;

public class AppAboutAdapter extends BaseAdapter {

    public AppAboutAdapter(IUiHandler callback) {
        super(callback);
    }


    @Override
    public void onLoad() {
        clear();
        add(ViewItem.Type.ABOUT);
    }
}
