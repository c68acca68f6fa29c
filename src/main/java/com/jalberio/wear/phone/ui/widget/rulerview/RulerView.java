/*
 * Drawing and touch share a single pixel offset. onTouchEvent moves and clamps it while the finger
 * drags, then rounds it to a whole scale on release. onDraw derives from it the selected scale,
 * the on-screen x of each visible scale and their colours. Scale i stands for minValue + i *
 * intervalValue and is drawn at centerX + i * intervalDistance - offset, so offset 0 puts minValue
 * under the pointer. Sizes and colours are read from attributes once, in the constructor.
 */
package com.jalberio.wear.phone.ui.widget.rulerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalberio.wear.phone.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Horizontal ruler from minValue to maxValue (fmRulerView attributes). A scale stands every
 * intervalValue, intervalDistance apart, and every bigScaleIntervalValue a big scale with its value
 * (retainLength decimals) under it. The value under the pointer in the middle is the selected one;
 * scales up to it are drawn in existColor. Dragging moves the ruler, which then stops on a scale.
 */
public class RulerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minValue;
    private final float maxValue;
    private final float intervalValue;
    private final int bigScaleEvery;
    private final float intervalDistance;
    private final int smallScaleColor;
    private final float smallScaleHeight;
    private final float smallScaleLineWidth;
    private final float smallScaleMarginTop;
    private final int bigScaleColor;
    private final float bigScaleHeight;
    private final float bigScaleLineWidth;
    private final float bigScaleMarginTop;
    private final int existColor;
    private final int rulerTextColor;
    private final float textSize;
    private final float textAndScaleMargin;
    private final int retainLength;
    private final boolean horizontalLine;
    private final float pointerHeight;
    private final Drawable selectedSrc;
    private final float allScaleHeight;
    private final float rulerViewWidth;
    /**
     * Distance in pixels of the pointer from the minValue scale.
     */
    private float offset = 0;
    private float lastX;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fmRulerView);
        minValue = a.getFloat(R.styleable.fmRulerView_minValue, 0f);
        maxValue = a.getFloat(R.styleable.fmRulerView_maxValue, 100f);
        intervalValue = a.getFloat(R.styleable.fmRulerView_intervalValue, 1f);
        // The big-scale step is stored as a count of scales. For example, bigScaleIntervalValue 5
        // with intervalValue 0.5 gives 10, so every tenth scale is big; the default of ten
        // intervals also gives 10. Math.max keeps it at least 1, so the modulo in onDraw cannot
        // divide by zero.
        bigScaleEvery = Math.max(1, Math.round(a.getFloat(R.styleable.fmRulerView_bigScaleIntervalValue,
                intervalValue * 10) / intervalValue));
        intervalDistance = a.getDimension(R.styleable.fmRulerView_intervalDistance, dp(8));
        smallScaleColor = a.getColor(R.styleable.fmRulerView_smallScaleColor, 0xFFB3B3B3);
        smallScaleHeight = a.getDimension(R.styleable.fmRulerView_smallScaleHeight, dp(12));
        smallScaleLineWidth = a.getDimension(R.styleable.fmRulerView_smallScaleLineWidth, dp(1));
        smallScaleMarginTop = a.getDimension(R.styleable.fmRulerView_smallScaleMarginTop, 0);
        bigScaleColor = a.getColor(R.styleable.fmRulerView_bigScaleColor, 0xFF666666);
        bigScaleHeight = a.getDimension(R.styleable.fmRulerView_bigScaleHeight, dp(20));
        bigScaleLineWidth = a.getDimension(R.styleable.fmRulerView_bigScaleLineWidth, dp(1.5f));
        bigScaleMarginTop = a.getDimension(R.styleable.fmRulerView_bigScaleMarginTop, 0);
        existColor = a.getColor(R.styleable.fmRulerView_existColor, bigScaleColor);
        rulerTextColor = a.getColor(R.styleable.fmRulerView_rulerTextColor, 0xFF333333);
        textSize = a.getDimension(R.styleable.fmRulerView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textAndScaleMargin = a.getDimension(R.styleable.fmRulerView_textAndScaleMargin, dp(6));
        retainLength = a.getInt(R.styleable.fmRulerView_retainLength, 0);
        horizontalLine = a.getBoolean(R.styleable.fmRulerView_horizontalLine, false);
        pointerHeight = a.getDimension(R.styleable.fmRulerView_pointerHeight, bigScaleHeight + dp(8));
        selectedSrc = a.getDrawable(R.styleable.fmRulerView_selectedSrcImages);
        allScaleHeight = a.getDimension(R.styleable.fmRulerView_allScaleHeight, 0);
        rulerViewWidth = a.getDimension(R.styleable.fmRulerView_rulerViewWidth, 0);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Both ends count: 0 to 100 in steps of 1 gives 101 scales, indices 0 to 100. Rounding absorbs
     * float error in the division.
     */
    private int scaleCount() {
        return Math.round((maxValue - minValue) / intervalValue) + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural height is the taller of the big scale and the pointer, plus the gap and 1.5
        // text sizes for the labels. An allScaleHeight above 0 replaces it.
        float scales = Math.max(bigScaleMarginTop + bigScaleHeight, pointerHeight) + textAndScaleMargin + textSize * 1.5f;
        int height = (int) (allScaleHeight > 0 ? allScaleHeight : scales) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY spec win over rulerViewWidth plus padding, and caps the
        // width at an AT_MOST limit.
        int width = (int) rulerViewWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float top = getPaddingTop();
        // The selected scale is the one nearest the pointer: offset 47 with intervalDistance 20
        // gives round(2.35) = 2.
        int selected = Math.round(offset / intervalDistance);
        if (horizontalLine) {
            paint.setColor(smallScaleColor);
            paint.setStrokeWidth(smallScaleLineWidth);
            canvas.drawLine(0, top, getWidth(), top, paint);
        }
        // Only the scales that fall inside the view are drawn.
        int first = Math.max(0, (int) Math.floor((offset - centerX) / intervalDistance));
        // With width 400 (centerX 200), intervalDistance 20 and offset 300, first is floor(100 /
        // 20) = 5 and last is ceil(500 / 20) = 25, drawn at x 0 and x 400. The clamps keep both
        // within 0 to scaleCount() - 1.
        int last = Math.min(scaleCount() - 1, (int) Math.ceil((offset + centerX) / intervalDistance));
        for (int i = first; i <= last; i++) {
            float x = centerX + i * intervalDistance - offset;
            boolean big = i % bigScaleEvery == 0;
            // Every scale up to and including the selected one takes existColor instead of its big
            // or small colour.
            paint.setColor(i <= selected ? existColor : big ? bigScaleColor : smallScaleColor);
            paint.setStrokeWidth(big ? bigScaleLineWidth : smallScaleLineWidth);
            float y0 = top + (big ? bigScaleMarginTop : smallScaleMarginTop);
            canvas.drawLine(x, y0, x, y0 + (big ? bigScaleHeight : smallScaleHeight), paint);
            if (big) {
                paint.setColor(rulerTextColor);
                paint.setTextSize(textSize);
                // The label baseline sits textAndScaleMargin plus one text size below the end of
                // the big scale. The constructor's centre alignment centres the label on x.
                canvas.drawText(format(minValue + i * intervalValue), x,
                        top + bigScaleMarginTop + bigScaleHeight + textAndScaleMargin + textSize, paint);
            }
        }
        // The pointer is drawn last so it lies over the scales. It is the drawable at its
        // intrinsic width (4dp when it has none), or else a line in existColor twice as wide as a
        // big scale.
        if (selectedSrc != null) {
            int w = selectedSrc.getIntrinsicWidth() > 0 ? selectedSrc.getIntrinsicWidth() : (int) dp(4);
            selectedSrc.setBounds((int) (centerX - w / 2f), (int) top, (int) (centerX + w / 2f), (int) (top + pointerHeight));
            selectedSrc.draw(canvas);
        } else {
            paint.setColor(existColor);
            paint.setStrokeWidth(bigScaleLineWidth * 2);
            canvas.drawLine(centerX, top, centerX, top + pointerHeight, paint);
        }
    }

    private String format(float value) {
        // BigDecimal takes the float's exact binary value and rounds it half-up to retainLength
        // decimals, so 2.5 with retainLength 0 shows "3". toPlainString avoids exponent notation.
        return new BigDecimal(value).setScale(retainLength, RoundingMode.HALF_UP).toPlainString();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves to greater values.
                offset += lastX - event.getX();
                // The clamp keeps the pointer between the first scale (offset 0) and the last one.
                // For example, moving from x 100 to x 80 adds 20, one scale on at a distance of
                // 20.
                offset = Math.max(0, Math.min((scaleCount() - 1) * intervalDistance, offset));
                lastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset goes to the nearest multiple of intervalDistance, so 47
                // becomes 40 at a distance of 20. Both clamp bounds are multiples too, so the
                // result stays in range.
                offset = Math.round(offset / intervalDistance) * intervalDistance;
                invalidate();
                break;
        }
        // Returning true claims the whole gesture, so the move and up events that follow come
        // here.
        return true;
    }
}
