package com.jalberio.wear.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * FrameLayout that takes every touch from its children: they only show, and a drag on them
 * scrolls the list it sits in.
 */
public class KInterceptLayout extends FrameLayout {

    public KInterceptLayout(Context context) {
        super(context);
    }

    public KInterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
