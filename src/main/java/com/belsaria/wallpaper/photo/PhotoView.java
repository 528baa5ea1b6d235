package com.belsaria.wallpaper.photo;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;

/**
 * ImageView with drag and pinch zoom. The scale type (FIT_CENTER by default, CENTER_CROP and the
 * other placements) is applied through the display matrix, which is rebuilt whenever the drawable
 * or the view's size changes. Touches are consumed by the attacher, so a click listener is called
 * from its tap detection.
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;
    /**
     * A scale type set by the super constructor (android:scaleType) before the attacher exists.
     */
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
        if (pendingScaleType != null) {
            attacher.setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
        attacher.update();
    }

    @Override
    public ScaleType getScaleType() {
        return attacher == null ? super.getScaleType() : attacher.getScaleType();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) {
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            attacher.update();
        }
    }

    /**
     * Called on a tap; the view's own click handling never sees the touches.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (attacher != null) {
            attacher.setOnClickListener(listener);
        }
    }

    /**
     * Called for a one-finger fling while the image is not zoomed in.
     */
    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        attacher.setOnSingleFlingListener(listener);
    }

    /**
     * Replaces the default tap handling (a tap clicks, a double tap zooms in steps).
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        attacher.setOnDoubleTapListener(listener);
    }

    /**
     * The drawable's bounds after the display matrix, in the view's coordinates (left is negative
     * when the image overflows to the left); an empty rect when there is no drawable.
     */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }
}
