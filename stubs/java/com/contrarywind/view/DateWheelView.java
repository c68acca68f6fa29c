// Stand-in for com.contrarywind.view.DateWheelView, a wheel picker view (not served by any
// registry here). The app only declares it in the dialog_choose_date layout and calls nothing on
// it, so it is a plain view that the layout can inflate.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DateWheelView extends View {
    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
