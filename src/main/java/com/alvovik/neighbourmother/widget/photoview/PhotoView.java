/*
 * Shows an image through a matrix. fitImage resets it to fit-and-centre at scale 1; zoom and pan
 * add a scale or translation on top, and fixBounds then shifts the result so the image stays in
 * place. The scale field tracks the zoom since the last fit and decides both the 1x to 3x clamp
 * and whether a double tap zooms in or fits. Every touch goes to both detectors, whose shared
 * listener calls back into zoom, pan and toggleZoom.
 */
package com.alvovik.neighbourmother.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable image: the image first fits the view; a pinch zooms between 1x and 3x, a drag moves a
 * zoomed image, a double tap zooms to 2x at the tap or back to the fit. A single tap is a click
 * (OnClickListener). A listener set with setOnDoubleTapListener sees the taps first; where it
 * returns true the view does not zoom or click.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    // Zoom relative to the fitted image: 1 shows the whole image.
    private float scale = 1f;

    GestureDetector.OnDoubleTapListener doubleTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only changes what is drawn when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        PhotoGestureListener gestureListener = new PhotoGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, gestureListener);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor already calls this for android:src, before the matrix exists.
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, which is 0 until the first layout, so a drawable set
        // earlier is fitted here.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zoomed image keeps its drags from a surrounding pager.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The flag lasts for this gesture: at 1x the pager may still take a horizontal drag
            // and change page.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming, which both detectors need.
        return true;
    }

    void toggleZoom(float x, float y) {
        if (scale > 1f) {
            fitImage();
        } else {
            zoom(DOUBLE_TAP_SCALE, x, y);
        }
    }

    void zoom(float factor, float focusX, float focusY) {
        // Clamps the resulting zoom to 1..3 and turns it back into the factor still allowed. At
        // scale 2.5 a pinch factor of 1.5 would give 3.75; that is held at 3, so 1.2 is applied.
        factor = Math.max(1f, Math.min(MAX_SCALE, scale * factor)) / scale;
        scale *= factor;
        matrix.postScale(factor, factor, focusX, focusY);
        fixBounds();
    }

    void pan(float distanceX, float distanceY) {
        matrix.postTranslate(-distanceX, -distanceY);
        fixBounds();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // CENTER keeps the aspect ratio and centres the image: a 200x100 image in a 400x400 view
        // is doubled to 400x200 and placed 100 px down.
        matrix.setRectToRect(bounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /**
     * Keeps the image in place: centred along a side where it is smaller than the view, and with
     * no gap at the edges along a side where it is larger.
     */
    private void fixBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // bounds becomes the image's current on-screen rectangle, which offset needs for each
        // axis.
        matrix.mapRect(bounds);
        matrix.postTranslate(offset(bounds.left, bounds.right, getWidth()), offset(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // The image is no wider than the view, so it moves until both margins match: 20..320
            // in 400 gives 30, ending at 50..350.
            return (size - start - end) / 2;
        }
        // Larger than the view: close a gap at one edge. A left edge at 10 moves by -10; -500..300
        // in 400 moves by 100.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
