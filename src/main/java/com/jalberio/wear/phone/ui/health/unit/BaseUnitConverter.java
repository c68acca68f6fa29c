package com.jalberio.wear.phone.ui.health.unit;

import android.app.Activity;

/**
 * Shows a stored figure (the origin) in the user's unit. The app keeps no unit setting, so the unit
 * state is 0; the listener is told the origin and that state's unit label once, on creation.
 */
public abstract class BaseUnitConverter {

    protected final Activity lifecycleOwner;
    protected final double origin;
    protected final IUnitListener listener;

    public BaseUnitConverter(Activity lifecycleOwner, double origin, IUnitListener listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.origin = origin;
        this.listener = listener;
        if (listener != null) {
            listener.onChange(origin, getConverter(0).unit());
        }
    }

    public abstract Converter getConverter(int unitState);
}
