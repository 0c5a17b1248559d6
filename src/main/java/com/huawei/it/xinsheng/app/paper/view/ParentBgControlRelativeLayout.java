/*
 * Turns a RelativeLayout into a square, tappable container whose own background shows a pressed
 * state, the way a child view would. dis_mode picks night drawables when it is "1" and day
 * drawables otherwise. onTouchEvent swaps between checked and normal drawables, and setDismode
 * stores the mode and resets to the normal drawable.
 */
package com.huawei.it.xinsheng.app.paper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.huawei.it.xinsheng.app.paper.R;

/**
 * 功能:让父view的拥有子view一样的效果
 */
public class ParentBgControlRelativeLayout extends RelativeLayout {

    /**
     * Defaults to "0" (day) for XML-inflated instances, since only the third constructor and
     * setDismode change it.
     */
    private String dis_mode="0";
    
    public ParentBgControlRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ParentBgControlRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ParentBgControlRelativeLayout(Context context,
                                         String dis_mode) {
        super(context);
        this.dis_mode=dis_mode;
    }

    /**
     * Down shows the checked drawable, and up or cancel restore the normal one. Move and other
     * actions leave the background as it is. The result comes from super, so click handling still
     * runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
            	 if("1".equals(dis_mode))
     	        {
            		 setBackgroundResource(R.drawable.choose_class_checked_night);
     	        }
     	        else
     	        {
     	        	setBackgroundResource(R.drawable.choose_class_checked);
     	        }
                 break;
            }
            case MotionEvent.ACTION_UP: {
            	if("1".equals(dis_mode))
     	        {
            		setBackgroundResource(R.drawable.choose_class_normal_night);
     	        }
     	        else
     	        {
     	        	setBackgroundResource(R.drawable.choose_class_normal); 
     	        }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
            	if("1".equals(dis_mode))
     	        {
            		setBackgroundResource(R.drawable.choose_class_normal_night);
     	        }
     	        else
     	        {
     	        	setBackgroundResource(R.drawable.choose_class_normal); 
     	        }
                break;
            }
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * message:设置白天夜间模式
     * param2:@param dismode 1：夜间模式 0：日间模式
     */
    public void setDismode(String dismode)
    {
    	// Any value other than "1", null included, selects day drawables, because equals is called
    	// on the literal.
    	dis_mode=dismode;
    	if("1".equals(dismode)) //夜间模式
        {
    		setBackgroundResource(R.drawable.choose_class_normal_night);
        }
        else //日间模式
        {
        	setBackgroundResource(R.drawable.choose_class_normal);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so getMeasuredWidth holds this pass's width; a 300 px wide layout ends
        // up 300x300 whatever its height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 高度与宽度保持一致
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
