/*
 * One float position, counted in rows, ties touch, scrolling and drawing together. Drags add to it
 * directly. A fling or snap runs an OverScroller, whose pixel steps computeScroll turns into rows,
 * and onDraw places each string by its distance from the position. When motion ends, snap and
 * computeScroll bring the position to a whole row, which selectedIndex and getValue report.
 * Without wrapping the position is clamped to the first and last rows; with wrapping it may run
 * past them and is folded back by floorMod.
 */
package com.jalberio.wear.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.jalberio.wear.phone.R;

/**
 * Scrolling wheel over displayed strings (npv_TextArray). The value runs from the min value
 * (npv_MinValue, default 0) to the max value (npv_MaxValue, default the last index), and value -
 * min value is the index of the string in the middle. npv_ShownCount rows show at once; the middle
 * one is drawn larger in the selected colour between two dividers, with npv_HintText (a unit)
 * after it. A drag or a fling turns the wheel, which then stops on a whole row; it wraps around
 * (npv_WrapSelectorWheel) only when there are more strings than rows shown.
 */
public class NumberPickerView extends View {

    private String[] mDisplayedValues;
    private int mMinValue;
    private int mMaxValue;
    /**
     * Wheel position in rows; the row nearest to it is the selected one.
     */
    private float mPosition = 0;

    private final int mShownCount;
    private final boolean mWrapSelectorWheel;
    private final int mTextColorNormal;
    private final int mTextColorSelected;
    private final int mTextColorHint;
    private final float mTextSizeNormal;
    private final float mTextSizeSelected;
    private final float mTextSizeHint;
    private final String mHintText;
    private final boolean mShowDivider;
    private final int mDividerColor;
    private final float mDividerHeight;
    private final float mDividerMarginLeft;
    private final float mDividerMarginRight;
    private final float mItemPaddingVertical;
    private final float mMarginStartOfHint;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private boolean mTouching;
    private int mLastScrollerY;
    /**
     * The row the wheel settles on, or null while it moves freely.
     */
    private Integer mSnapRow;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        CharSequence[] texts = a.getTextArray(R.styleable.NumberPickerView_npv_TextArray);
        // With no npv_TextArray the array stays null, and onDraw and onTouchEvent check for that
        // before using it.
        if (texts != null) {
            mDisplayedValues = new String[texts.length];
            for (int i = 0; i < texts.length; i++) {
                mDisplayedValues[i] = texts[i].toString();
            }
        }
        mMinValue = a.getInt(R.styleable.NumberPickerView_npv_MinValue, 0);
        // The max value defaults to the last index, so the default range 0 to last covers every
        // string. With no strings it is 0.
        mMaxValue = a.getInt(R.styleable.NumberPickerView_npv_MaxValue, texts == null ? 0 : texts.length - 1);
        mShownCount = a.getInt(R.styleable.NumberPickerView_npv_ShownCount, 3);
        mWrapSelectorWheel = a.getBoolean(R.styleable.NumberPickerView_npv_WrapSelectorWheel, true);
        mTextColorNormal = a.getColor(R.styleable.NumberPickerView_npv_TextColorNormal, Color.parseColor("#AEAEAE"));
        mTextColorSelected = a.getColor(R.styleable.NumberPickerView_npv_TextColorSelected, Color.parseColor("#333333"));
        mTextColorHint = a.getColor(R.styleable.NumberPickerView_npv_TextColorHint, mTextColorSelected);
        mTextSizeNormal = a.getDimension(R.styleable.NumberPickerView_npv_TextSizeNormal, sp(14));
        mTextSizeSelected = a.getDimension(R.styleable.NumberPickerView_npv_TextSizeSelected, sp(18));
        mTextSizeHint = a.getDimension(R.styleable.NumberPickerView_npv_TextSizeHint, sp(14));
        String hint = a.getString(R.styleable.NumberPickerView_npv_HintText);
        mHintText = hint == null ? "" : hint;
        mShowDivider = a.getBoolean(R.styleable.NumberPickerView_npv_ShowDivider, true);
        mDividerColor = a.getColor(R.styleable.NumberPickerView_npv_DividerColor, Color.parseColor("#EAEAEA"));
        mDividerHeight = a.getDimension(R.styleable.NumberPickerView_npv_DividerHeight, dp(1));
        mDividerMarginLeft = a.getDimension(R.styleable.NumberPickerView_npv_DividerMarginLeft, 0);
        mDividerMarginRight = a.getDimension(R.styleable.NumberPickerView_npv_DividerMarginRight, 0);
        mItemPaddingVertical = a.getDimension(R.styleable.NumberPickerView_npv_ItemPaddingVertical, dp(8));
        mMarginStartOfHint = a.getDimension(R.styleable.NumberPickerView_npv_MarginStartOfHint, dp(8));
        a.recycle();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows values from value 0 (min value 0, max value the last index) and selects the string at
     * pickedIndex. With needRefresh the view is measured and drawn again at once.
     */
    public void setDisplayedValuesAndPickedIndex(String[] values, int pickedIndex, boolean needRefresh) {
        // A running fling or snap is stopped and its pending row dropped first; otherwise
        // computeScroll would keep moving the new position.
        mScroller.forceFinished(true);
        mSnapRow = null;
        mDisplayedValues = values;
        mMinValue = 0;
        mMaxValue = values.length - 1;
        // pickedIndex is stored as given; selectedIndex clamps or folds it when it is read.
        mPosition = pickedIndex;
        if (needRefresh) {
            requestLayout();
            invalidate();
        }
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getValue() {
        return mMinValue + selectedIndex();
    }

    public String getContentByCurrValue() {
        return mDisplayedValues[getValue() - mMinValue];
    }

    private int rowCount() {
        return mMaxValue - mMinValue + 1;
    }

    private boolean wraps() {
        return mWrapSelectorWheel && rowCount() > mShownCount;
    }

    private int selectedIndex() {
        int row = Math.round(mPosition);
        // Rounding picks the nearest row. With wrapping the row is folded into range (row -1 of 10
        // is index 9); without it, the row is clamped to the ends.
        return wraps() ? Math.floorMod(row, rowCount()) : Math.max(0, Math.min(rowCount() - 1, row));
    }

    private float rowHeight() {
        // Each shown row gets an equal share of the content height, so this value depends on the
        // laid-out height.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mShownCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSizeSelected);
        float textWidth = 0;
        if (mDisplayedValues != null) {
            for (String value : mDisplayedValues) {
                textWidth = Math.max(textWidth, mPaint.measureText(value));
            }
        }
        mPaint.setTextSize(mTextSizeHint);
        // For example, a 60 px widest string and a 28 px hint with its margin give a width of 60 +
        // 56 = 116 plus padding.
        float hintWidth = mHintText.isEmpty() ? 0 : mMarginStartOfHint + mPaint.measureText(mHintText);
        // The hint width is kept on both sides so the values stay in the middle.
        int width = (int) (textWidth + hintWidth * 2) + getPaddingLeft() + getPaddingRight();
        // For example, 54 px text and 24 px padding give a row of 54 * 1.2 + 48 = 112.8, and 3
        // shown rows give a height of 338 after truncation.
        float row = Math.max(mTextSizeSelected, mTextSizeNormal) * 1.2f + mItemPaddingVertical * 2;
        int height = (int) (row * mShownCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (mShowDivider) {
            mPaint.setColor(mDividerColor);
            float left = getPaddingLeft() + mDividerMarginLeft;
            float right = getWidth() - getPaddingRight() - mDividerMarginRight;
            // The two dividers frame the middle row, each drawn mDividerHeight thick inward from
            // the row's edge.
            canvas.drawRect(left, centerY - rowHeight / 2, right, centerY - rowHeight / 2 + mDividerHeight, mPaint);
            canvas.drawRect(left, centerY + rowHeight / 2 - mDividerHeight, right, centerY + rowHeight / 2, mPaint);
        }
        if (mDisplayedValues == null || rowCount() <= 0) return;
        int first = (int) Math.floor(mPosition);
        // The loop starts from half below first and ends one past half above it, to catch rows
        // partly scrolled in at both edges. With 3 shown, half is 2, so position 4.3 draws rows 2
        // to 7.
        int half = mShownCount / 2 + 1;
        for (int row = first - half; row <= first + half + 1; row++) {
            // Without wrapping, rows outside the list are skipped and leave blanks past the ends.
            // With wrapping, floorMod maps them onto strings.
            if (!wraps() && (row < 0 || row >= rowCount())) continue;
            float distance = row - mPosition;
            // Size and colour go from the selected look in the middle to the normal one a row away.
            float t = Math.max(0f, 1f - Math.abs(distance));
            // A distance of 0.25 gives t = 0.75, so the size is three quarters of the way from
            // normal to selected. Rows a whole row or more away get t = 0.
            mPaint.setTextSize(mTextSizeNormal + (mTextSizeSelected - mTextSizeNormal) * t);
            mPaint.setColor(blend(mTextColorNormal, mTextColorSelected, t));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyphs on
            // the row's middle line.
            float baseline = centerY + distance * rowHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mDisplayedValues[Math.floorMod(row, rowCount())], centerX, baseline, mPaint);
        }
        if (!mHintText.isEmpty()) {
            mPaint.setTextSize(mTextSizeSelected);
            // The hint starts after the selected string, measured at the selected size, so it
            // follows whichever string is chosen.
            float textWidth = mPaint.measureText(getContentByCurrValue());
            mPaint.setTextSize(mTextSizeHint);
            mPaint.setColor(mTextColorHint);
            // The paint is shared, so CENTER is restored after the left-aligned hint for the next
            // draw's rows.
            mPaint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mHintText, centerX + textWidth / 2 + mMarginStartOfHint,
                    centerY - (fm.ascent + fm.descent) / 2, mPaint);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    private static int blend(int from, int to, float t) {
        // Each ARGB channel moves linearly by t and is truncated: t = 0 gives from and t = 1 gives
        // to.
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    /**
     * Moves the wheel by rows; without wrapping it stops at the first and the last row.
     */
    private boolean moveBy(float rows) {
        // A false result tells computeScroll that a clamp was hit, which ends a fling at the first
        // or last row.
        mPosition += rows;
        if (wraps()) {
            return true;
        }
        float clamped = Math.max(0, Math.min(rowCount() - 1, mPosition));
        boolean inside = clamped == mPosition;
        mPosition = clamped;
        return inside;
    }

    /**
     * Turns the wheel to the nearest whole row.
     */
    private void snap() {
        int target = Math.round(mPosition);
        if (!wraps()) {
            target = Math.max(0, Math.min(rowCount() - 1, target));
        }
        mSnapRow = target;
        mLastScrollerY = 0;
        // The scroller counts pixels from 0, so mLastScrollerY is reset and the row distance is
        // scaled by rowHeight. For example, position 2.4 scrolls -0.4 rows over 200 ms toward row
        // 2.
        mScroller.startScroll(0, 0, 0, (int) ((target - mPosition) * rowHeight()), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Only the pixel change since the last frame is applied, converted to rows. Hitting an
            // end without wrapping stops the scroller.
            if (!moveBy((y - mLastScrollerY) / rowHeight())) {
                mScroller.forceFinished(true);
            }
            mLastScrollerY = y;
            postInvalidateOnAnimation();
        } else if (mSnapRow != null) {
            // Integer pixel steps can fall short of the row, so the position is set to it exactly.
            // With wrapping it is folded back, so row 12 of 10 becomes 2.
            mPosition = wraps() ? Math.floorMod(mSnapRow, rowCount()) : mSnapRow;
            mSnapRow = null;
            invalidate();
        }
        // A fling that has come to rest still has to settle on a row.
        if (!mTouching && mScroller.isFinished() && mSnapRow == null && mPosition != Math.round(mPosition)) {
            // The mTouching check leaves the wheel alone while a finger holds it.
            snap();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there are no strings leaves the touch to the parent.
        if (mDisplayedValues == null || rowCount() <= 0) return false;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Putting a finger down stops any fling or snap and drops its pending row, so the
                // drag starts from where the wheel stands.
                mScroller.forceFinished(true);
                mSnapRow = null;
                mTouching = true;
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up shows later values, dragging down earlier ones.
                moveBy((mLastY - event.getY()) / rowHeight());
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                // Velocity is in pixels per second, capped at the system maximum. An upward fling
                // is negative, so it is negated to move the position forward, like a drag up.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mLastScrollerY = 0;
                    // The bounds are so wide that only moveBy's clamp limits the fling, and
                    // nothing limits it when wrapping. computeScroll snaps once the fling comes to
                    // rest.
                    mScroller.fling(0, 0, 0, -velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
        }
        return true;
    }
}
