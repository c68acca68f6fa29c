package com.jalberio.wear.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import us.feras.mdv.MarkdownView;

/**
 * MarkdownView for a list row: while a finger is on the text, the list does not take the drag, so
 * the text itself scrolls.
 */
public class KMarkdownView extends MarkdownView {

    public KMarkdownView(Context context) {
        super(context);
    }

    public KMarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
