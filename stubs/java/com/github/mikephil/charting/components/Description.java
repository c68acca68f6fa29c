// Stand-in for MPAndroidChart (a chart library not served here): the chart's description; callers
// only switch it off, and it holds no text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
