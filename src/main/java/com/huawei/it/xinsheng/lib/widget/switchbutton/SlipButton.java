/*
 * Draws a two-state switch whose track colour and thumb side follow changeState. Taps go through
 * performClick, which flips the state and then reports it, while setChangeState only redraws.
 */
package com.huawei.it.xinsheng.lib.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.it.xinsheng.lib.widget.interfaces.OnChangedListener;

/**
 * An on/off switch: a rounded track with a round thumb, left for off and right for on. A tap flips
 * it and tells the OnChangedListener; setChangeState sets it quietly.
 */
public class SlipButton extends View {

    private static final int COLOR_ON = Color.parseColor("#3F8FE8");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");
    private static final int WIDTH_DP = 44;
    private static final int HEIGHT_DP = 26;

    /**
     * True is on, drawn with the thumb at the right end.
     */
    private boolean changeState;
    private OnChangedListener onChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Sets the state without telling the listener.
     */
    public void setChangeState(boolean changeState) {
        this.changeState = changeState;
        invalidate();
    }

    /**
     * @return true when the switch is on
     */
    public boolean getChangeState() {
        return changeState;
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    /**
     * The state is flipped before the listener runs, so the listener receives the new state;
     * super.performClick then runs any OnClickListener.
     */
    @Override
    public boolean performClick() {
        changeState = !changeState;
        invalidate();
        if (onChangedListener != null) {
            onChangedListener.OnChanged(changeState);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 44 by 26 dp plus padding; resolveSize keeps an exact size and caps the result
        // at an at-most size. Example: at density 2 with no padding the wish is 88 by 52 pixels.
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (WIDTH_DP * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (HEIGHT_DP * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A corner radius of half the height gives round ends. The thumb is 15 percent of that
        // radius smaller, so a ring of track shows around it. Example: height 52 gives radius 26
        // and thumb radius 22.1.
        float radius = track.height() / 2;
        paint.setColor(changeState ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        float inset = radius * 0.15f;
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius in from its end of the track, so it fills that rounded
        // end.
        float cx = changeState ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
