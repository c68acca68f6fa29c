/*
 * Inherits the TOP_ONLY start entry, then loading swaps it for a single LICENCE item.
 */
package com.jalberio.wear.phone.adapter;

public class AppLicenceAdapter extends AppAdapter {
    public AppLicenceAdapter(IUiHandler callback) {
        super(callback);
    }

    @Override
    public void onLoad() {
        clear();
        add(ViewItem.Type.LICENCE);
    }


}
