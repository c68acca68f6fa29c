/*
 * Loading replaces the list, including the inherited TOP_ONLY entry, with a single ABOUT_WATCH
 * item.
 */
package com.jalberio.wear.phone.adapter;

public class AboutWatchAdapter extends AppAdapter {

    public AboutWatchAdapter(IUiHandler callback) {
        super(callback);
    }

    @Override
    public void onLoad() {
        clear();
        add(ViewItem.Type.ABOUT_WATCH);
    }
}
