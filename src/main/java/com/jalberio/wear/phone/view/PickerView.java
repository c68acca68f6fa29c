package com.jalberio.wear.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings. The selected value sits in the middle, larger and darker, with the
 * unit drawn after it; two neighbours show on each side. Dragging moves the selection one row per
 * row height. The value column is as wide as the max text, so the unit does not move as values
 * change.
 */
public class PickerView extends View {

    private static final int SHOWN_EACH_SIDE = 2;

    private final List<String> data = new ArrayList<>();
    private int selected = 0;
    private String unit = "";
    private String maxText = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float itemHeight;
    /**
     * Drag distance not yet turned into a selection change, at most half a row either way.
     */
    private float offset = 0;
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        itemHeight = textSize * 2;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the values and selects the first one.
     */
    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Selects the first value equal to value. An unknown value leaves the selection as it is.
     */
    public void selectItem(String value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public String getDataValue() {
        return data.get(selected);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        requestLayout();
        invalidate();
    }

    /**
     * The widest value expected, used to size the value column.
     */
    public void setMaxText(String maxText) {
        this.maxText = maxText;
        requestLayout();
        invalidate();
    }

    private float measure(String text, float size) {
        paint.setTextSize(size);
        return paint.measureText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (measure(maxText, textSize) + measure(unit, textSize * 0.6f))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight * (SHOWN_EACH_SIDE * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        float unitWidth = measure(unit, textSize * 0.6f);
        float valueWidth = measure(maxText, textSize);
        // The value column and the unit are centred together.
        float left = (getWidth() - valueWidth - unitWidth) / 2f;
        float centerX = left + valueWidth / 2f;
        float centerY = getHeight() / 2f;
        for (int i = -SHOWN_EACH_SIDE; i <= SHOWN_EACH_SIDE; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * itemHeight + offset;
            // Size and opacity fall off with the distance from the middle row.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (itemHeight * (SHOWN_EACH_SIDE + 1)));
            paint.setTextSize(textSize * (0.6f + 0.4f * scale));
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(data.get(index), centerX, baseline, paint);
            if (i == 0 && !unit.isEmpty()) {
                paint.setTextSize(textSize * 0.6f);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(unit, left + valueWidth, baseline, paint);
                paint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down shows earlier values, dragging up later ones. The ends do not
                // wrap.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                offset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
