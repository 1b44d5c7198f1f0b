/*
 * Pages like a plain ViewPager, except that a failed intercept check counts as not intercepting.
 */
package com.alvovik.neighbourmother.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable pages: a multi-touch gesture on a PhotoView can make the pager's
 * onInterceptTouchEvent throw IllegalArgumentException (pointer index out of range). It is
 * swallowed and the event is left to the page.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves this touch to the child page, so the gesture carries on
            // instead of the exception crashing the app.
            return false;
        }
    }
}
