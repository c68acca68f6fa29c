/*
 * Reads its styled attributes once, in the constructor, into the shared paint and the star count.
 * Measuring makes each star a square as tall as the content height and asks for a width of num
 * such squares. Drawing reuses one Path, rebuilding a ten-corner outline for each square before
 * filling or stroking it with the same paint.
 */
package com.jalberio.wear.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalberio.wear.phone.R;

/**
 * A row of five-pointed stars, each in a square as tall as the view: stv_num stars in stv_color,
 * filled (stv_style FILL, 0) or outlined with stv_edge_line_width (STROKE, 1).
 */
public class StarsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Fixed at construction; there is no setter, so changing the count needs a new view.
     */
    private final int num;

    public StarsView(Context context) {
        this(context, null);
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarsView);
        paint.setColor(a.getColor(R.styleable.StarsView_stv_color, 0xFFFFC15D));
        // Defaults to one dp in pixels, that is, the display density.
        paint.setStrokeWidth(a.getDimension(R.styleable.StarsView_stv_edge_line_width,
                getResources().getDisplayMetrics().density));
        num = a.getInt(R.styleable.StarsView_stv_num, 1);
        // Any stv_style value other than 1 gives a filled star.
        paint.setStyle(a.getInt(R.styleable.StarsView_stv_style, 0) == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        a.recycle();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A star is 20 dp unless the height is given.
        int height = resolveSize((int) (20 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Content height, which is also the side of each star's square, for example 20 dp at
        // density 2 gives 40 px.
        int size = height - getPaddingTop() - getPaddingBottom();
        // For example, 3 stars of 40 px with no padding ask for 120 px.
        int width = resolveSize(size * num + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the stroke lies outside the path, so removing the stroke width keeps an outline
        // inside its square, for example (40 − 2) / 2 = 19.
        float outer = (size - paint.getStrokeWidth()) / 2f;
        float inner = outer * 0.382f;
        for (int s = 0; s < num; s++) {
            float cx = getPaddingLeft() + size * s + size / 2f;
            float cy = getPaddingTop() + size / 2f;
            path.reset();
            // Ten corners, outer and inner by turns, starting at the top point.
            for (int i = 0; i < 10; i++) {
                // Steps of 36 degrees; the −90 degree shift puts the first corner straight up,
                // because canvas y grows downward.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            // Joins the last inner corner back to the top point.
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
