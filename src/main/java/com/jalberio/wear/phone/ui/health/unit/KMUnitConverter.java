/*
 * Supplies a kilometre or mile converter to the base converter, chosen by an int unit state.
 * Metric passes numbers through unchanged, while imperial multiplies kilometres by 0.621 to get
 * miles and divides by it to go back. Unit labels are read from the app's string resources on each
 * call.
 */
package com.jalberio.wear.phone.ui.health.unit;

import android.app.Activity;

import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;

public class KMUnitConverter extends BaseUnitConverter {

    public KMUnitConverter() {
        super(null, 0.0, null);
    }

    public KMUnitConverter(Activity lifecycleOwner, double origin, IUnitListener listener) {
        super(lifecycleOwner, origin, listener);
    }

    @Override
    public Converter getConverter(int unitState) {
        // Only 0 selects metric; any other state, such as 1, selects imperial, and each call
        // builds a new converter.
        return unitState == 0 ? new MetricConverter() : new ImperialConverter();
    }

    private static class MetricConverter implements Converter {

        @Override
        public String unit() {
            return App.getAppViewModel().getApplication().getString(R.string.unit_km);
        }

        @Override
        public double origin(double value) {
            return value;
        }

        @Override
        public double value(double origin) {
            return origin;
        }
    }

    private static class ImperialConverter implements Converter {

        @Override
        public String unit() {
            return App.getAppViewModel().getApplication().getString(R.string.unit_mile);
        }

        @Override
        public double origin(double value) {
            return value / 0.621;
        }

        @Override
        public double value(double origin) {
            // For example, 5 km becomes 5 * 0.621 = 3.105 miles.
            return origin * 0.621;
        }
    }
}
