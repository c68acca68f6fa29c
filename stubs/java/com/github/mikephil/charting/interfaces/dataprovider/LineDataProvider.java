// Stand-in for MPAndroidChart (a chart library not served here): the chart that draws line data
// sets, as handed to a fill formatter.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
