/*
 * Receives both tap and pinch gestures for one PhotoView and calls its package-private zoom, pan
 * and toggleZoom. The view's doubleTapListener field is read at each tap, so a listener set later
 * still applies.
 */
package com.alvovik.neighbourmother.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns the touches on a PhotoView into its click, zoom and pan. Taps go to the view's
 * OnDoubleTapListener first; only where it returns false does the view click or zoom itself.
 */
class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    final PhotoView view;

    PhotoGestureListener(PhotoView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.doubleTapListener != null && view.doubleTapListener.onSingleTapConfirmed(e)) {
            return true;
        }
        return view.performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.doubleTapListener != null && view.doubleTapListener.onDoubleTap(e)) {
            return true;
        }
        // Only a double tap the listener did not take zooms; the tap is reported as handled either
        // way.
        view.toggleZoom(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return view.doubleTapListener != null && view.doubleTapListener.onDoubleTapEvent(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector's distances are the previous point minus the current one, so pan negates
        // them to move the image with the finger.
        view.pan(distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // ScaleGestureDetector calls onScale only after onScaleBegin has returned true.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
