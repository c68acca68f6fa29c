package com.jalberio.wear.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout for a list row whose children scroll themselves (pickers): while a finger is on the
 * row, the list does not take the drag.
 */
public class KLinearLayout extends LinearLayout {

    public KLinearLayout(Context context) {
        super(context);
    }

    public KLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
