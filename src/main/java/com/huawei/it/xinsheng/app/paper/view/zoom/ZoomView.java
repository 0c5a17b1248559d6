package com.huawei.it.xinsheng.app.paper.view.zoom;

import android.view.MotionEvent;
import android.view.View;

/**
 * 双指缩放：在所给的视图上，两指分开调用 zoomOut，两指合拢调用 zoomIn，由子类决定如何放大缩小。
 * The touch is not consumed, so the view keeps scrolling and clicking as before.
 */
public abstract class ZoomView<V extends View> {

    /**
     * How far, in pixels, the two fingers must move apart or together for one step.
     */
    private static final float STEP_DISTANCE = 50f;

    protected V view;

    private boolean zooming;
    private float lastDistance;

    public ZoomView(V view) {
        this.view = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchEvent(event);
                return false;
            }
        });
    }

    private void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    zooming = true;
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    // Each step starts again from where the last one ended.
                    if (newDistance - lastDistance > STEP_DISTANCE) {
                        lastDistance = newDistance;
                        zoomOut();
                    } else if (lastDistance - newDistance > STEP_DISTANCE) {
                        lastDistance = newDistance;
                        zoomIn();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                zooming = false;
                break;
            default:
                break;
        }
    }

    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两指合拢一步
     */
    protected abstract void zoomIn();

    /**
     * 两指分开一步
     */
    protected abstract void zoomOut();
}
