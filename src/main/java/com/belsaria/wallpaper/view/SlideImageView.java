package com.belsaria.wallpaper.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image view that reports a tap to its listener through onSingleClick.
 */
public class SlideImageView extends AppCompatImageView {

    SlideImageViewListener listener;
    /**
     * Where the gesture went down, kept until its up event.
     */
    float downX = 0;
    float downY = 0;

    public SlideImageView(Context context) {
        super(context);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a null listener, touches are still evaluated but nothing is notified.
     */
    public void setSlideImageViewListener(SlideImageViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float upX = 0;
        float upY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Taking the down keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                break;
        }
        boolean ret = (upX == downX && downY == upY);
        if (ret && listener != null) listener.onSingleClick();
        // An up where the gesture went down is a tap.
        return ret;
    }

    public interface SlideImageViewListener {
        public void onSingleClick();
    }
}
