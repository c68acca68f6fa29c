package com.jalberio.wear.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three ripples, a third of a 2 s period apart, that grow from the centre and fade out at the
 * edge, for as long as the view is shown.
 */
public class WaveView extends View {

    private static final long PERIOD = 2000;
    private static final int WAVES = 3;
    private static final int COLOR = 0x558CFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < WAVES; i++) {
            // Each wave is a third of the period behind the one before it.
            float phase = ((now + i * PERIOD / WAVES) % PERIOD) / (float) PERIOD;
            paint.setColor(((int) (0x99 * (1 - phase)) << 24) | COLOR);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * phase, paint);
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
