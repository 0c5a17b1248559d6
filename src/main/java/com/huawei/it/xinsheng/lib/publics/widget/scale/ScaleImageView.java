package com.huawei.it.xinsheng.lib.publics.widget.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width: height = width * scale value. A scale value of 0
 * (the default) leaves the measuring to ImageView.
 */
public class ScaleImageView extends ImageView {

    private float scaleValue;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets height / width, e.g. 0.625f for a 8:5 picture.
     */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleValue > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * scaleValue));
        }
    }
}
