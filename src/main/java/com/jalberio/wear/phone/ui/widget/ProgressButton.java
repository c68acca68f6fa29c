package com.jalberio.wear.phone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.jalberio.wear.phone.R;

/**
 * Button with rounded corners that fills from the left as its progress grows. Idle (progress at
 * the minimum or at the maximum) it is drawn in buttonColor; in between the track is
 * progressBackColor with the done part in progressColor, inset by progressMargin. The text is
 * drawn on top.
 */
public class ProgressButton extends AppCompatButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path clip = new Path();
    private final int buttonColor;
    private final int progressColor;
    private final int progressBackColor;
    private final float cornerRadius;
    private final float progressMargin;
    private final int minProgress;
    private int maxProgress;
    private int progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
        buttonColor = a.getColor(R.styleable.ProgressButton_buttonColor, 0xFF558CFF);
        progressColor = a.getColor(R.styleable.ProgressButton_progressColor, buttonColor);
        progressBackColor = a.getColor(R.styleable.ProgressButton_progressBackColor, 0xFFD8D8D8);
        cornerRadius = a.getDimension(R.styleable.ProgressButton_cornerRadius,
                20 * getResources().getDisplayMetrics().density);
        progressMargin = a.getDimension(R.styleable.ProgressButton_progressMargin, 0);
        minProgress = a.getInt(R.styleable.ProgressButton_minProgress, 0);
        maxProgress = a.getInt(R.styleable.ProgressButton_maxProgress, 100);
        progress = a.getInt(R.styleable.ProgressButton_progress, minProgress);
        a.recycle();
        // The button draws its own background.
        setBackground(null);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values beyond the range are held at its ends.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(minProgress, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Back to the idle look: progress at the minimum.
     */
    public void reset() {
        progress = minProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (progress <= minProgress || progress >= maxProgress) {
            paint.setColor(buttonColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            paint.setColor(progressBackColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            rect.inset(progressMargin, progressMargin);
            float radius = Math.max(0, cornerRadius - progressMargin);
            clip.reset();
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clip);
            rect.right = rect.left + rect.width() * (progress - minProgress) / (maxProgress - minProgress);
            paint.setColor(progressColor);
            canvas.drawRect(rect, paint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
