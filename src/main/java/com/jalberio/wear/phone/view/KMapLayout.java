package com.jalberio.wear.phone.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalberio.wear.phone.R;

/**
 * Layout of a list row that holds a map (the view with id bdMapView): a gesture that starts on
 * the map pans the map, and the list does not take it. Elsewhere in the row the list scrolls as
 * usual.
 */
public class KMapLayout extends ConstraintLayout {

    private final Rect mapRect = new Rect();

    public KMapLayout(Context context) {
        super(context);
    }

    public KMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View map = findViewById(R.id.bdMapView);
            if (map != null && map.getVisibility() == VISIBLE) {
                map.getDrawingRect(mapRect);
                offsetDescendantRectToMyCoords(map, mapRect);
                if (mapRect.contains((int) ev.getX(), (int) ev.getY())) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
