package com.huawei.it.xinsheng.app.paper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.it.xinsheng.app.paper.R;

/**
 * 圆形进度条：下载中时显示在报纸封面上的转动圆环。
 * The callers only show and hide it (the percentage is a text beside it), so the arc fills from 0
 * to max steps, one step a frame, and starts again, for as long as it is drawn. Attributes
 * (CircleProgressBar): max, the steps of one fill; fill, a filled sector instead of a ring arc;
 * Paint_Width, the ring's stroke width; Paint_Color, its colour; Inside_Interval, how far the
 * filled sector stays inside the ring.
 */
public class CircleProgress extends View {

    private static final long FRAME_DELAY = 30;

    private final int max;
    private final boolean fill;
    private final float paintWidth;
    private final float insideInterval;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private final RectF arcBounds = new RectF();

    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        int readMax = a.getInt(R.styleable.CircleProgressBar_max, 100);
        max = readMax > 0 ? readMax : 100;
        fill = a.getBoolean(R.styleable.CircleProgressBar_fill, false);
        paintWidth = a.getDimension(R.styleable.CircleProgressBar_Paint_Width, 3 * density);
        int color = a.getColor(R.styleable.CircleProgressBar_Paint_Color, 0xFFFFFFFF);
        insideInterval = a.getDimension(R.styleable.CircleProgressBar_Inside_Interval, 0);
        a.recycle();

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(paintWidth);
        ringPaint.setColor(color);
        // The track is the same colour, faint.
        ringPaint.setAlpha(Math.round(Color.alpha(color) * 0.3f));

        arcPaint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        arcPaint.setStrokeWidth(paintWidth);
        arcPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        float half = paintWidth / 2;
        ringBounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(ringBounds, ringPaint);

        float sweep = 360f * progress / max;
        if (fill) {
            float inset = paintWidth + insideInterval;
            arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
            canvas.drawArc(arcBounds, -90, sweep, true, arcPaint);
        } else {
            canvas.drawArc(ringBounds, -90, sweep, false, arcPaint);
        }

        // Next step while it is shown; a hidden view is not drawn and so stops.
        progress = (progress + 1) % (max + 1);
        postInvalidateDelayed(FRAME_DELAY);
    }
}
